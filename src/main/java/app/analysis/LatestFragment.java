/*
 * Shows the most recent lottery draw: the draw number, the date with its weekday, the drawn balls
 * in two rows and an eight-tier prize table, plus a banner ad and an optional native ad.
 * onCreateView checks every required view and builds the binding. onViewCreated resolves colors
 * and sizes, queues the ads, calls loadData() and, on Android 13 or later, prompts for the
 * notification permission when notifications are off. loadData() runs XmlDownloadTask on a new
 * thread, which parses the feed with LatestHandler and sends one Message to uiHandler on the main
 * looper. uiHandler rebuilds the views through addBallImage, addPrizeRow and createCell, and only
 * while binding is non-null, which holds from onCreateView until onDestroyView.
 */
package app.analysis;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.ads.BallDrawables;
import com.google.android.gms.internal.ads.t1_2;
import com.google.android.gms.internal.ads.AppState;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import net.gallatia.biglotto.MyApp;
import net.gallatia.biglotto.R;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import app.analysis.databinding.LatestBinding;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import app.analysis.permission.PermissionCompat;
import app.analysis.content.ColorResolver;
import app.analysis.version.VersionChecker;
import logging.DebugLog;
import app.lottery.LatestData;
import app.lottery.LatestHandler;

/**
 * 最新一期 Fragment
 */
public class LatestFragment extends Fragment {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Fully qualified class name, used as the tag for every log call here, including the error log
     * in XmlDownloadTask that is written even when debug is false.
     */
    public final String logTag = LatestFragment.class.getName();
    /**
     * Read once per instance; a later change to AppState.F does not affect an existing fragment.
     */
    public final boolean debug = AppState.F;
    /**
     * Set in onAttach() and cleared in onDetach(); it is the Context for dialogs, table rows and
     * ball images, and uiHandler checks it for null before showing the failure message.
     */
    public androidx.fragment.app.FragmentActivity activity;
    public SharedPreferences prefs;
    /**
     * Kept from onCreateView() so createCell() can inflate each prize cell against this parent
     * without attaching it.
     */
    public ViewGroup container;
    public LayoutInflater inflater;
    /**
     * UiHelper singleton set in onViewCreated(); createCell() needs it, so uiHandler fetches it
     * again if it is still null when a result arrives.
     */
    public UiHelper textStyler;
    /**
     * Non-null only from a successful onCreateView() until onDestroyView(); every view update here
     * checks it first.
     */
    public LatestBinding binding;
    public MyApp app;
    public AdView bannerAd;
    public NativeAd nativeAd;
    public RelativeLayout rootView;
    /**
     * AppPrefs singleton; onCreate() resets its last-visit stamp to 0 through it each time the
     * fragment is created.
     */
    public AppPrefs dataRefreshPolicy;
    /**
     * Failure text shown by uiHandler for a message with what 0; it is read in onViewCreated()
     * before loadData() runs.
     */
    public String noDataMessage;
    /**
     * Most recent thread started by loadData(); older threads are not tracked and still deliver
     * their results. onDestroy() interrupts this one if it is still running.
     */
    public Thread downloadThread;

    // Colors
    public int textColor;
    /**
     * backgroundColor and altRowColor are the two prize-row backgrounds; subHeaderColor fills the
     * header row.
     */
    public int backgroundColor;
    /**
     * After the header, the label column is drawn in blueTextColor, the prize column in
     * redTextColor and the winner column in textColor, through colors[0], colors[1] and colors[2]
     * in uiHandler.
     */
    public int redTextColor;
    public int blueTextColor;
    public int altRowColor;
    public int subHeaderColor;

    // Ball Type IDs
    public int typeAId;
    /**
     * Both hold the values returned for "A" and "SPEC"; addBallImage() decodes them as drawable
     * resources, specTypeId for the seventh ball of each row and typeAId for the other six.
     */
    public int specTypeId;
    /**
     * AllMargin in pixels, truncated to int; used as the top and bottom padding of every prize
     * cell and as the draw-order row's side and top margins.
     */
    public int margin;
    /**
     * Width and height in pixels of each ball ImageView, derived in onViewCreated() from the
     * BallScaleFactor_Latest integer resource.
     */
    public int ballSize;
    /**
     * Text size for the ball numbers; a negative value makes addBallImage() use half the ball
     * bitmap's shorter side instead.
     */
    public int ballFontSize;
    /**
     * Rationale text with the app name put into notification_permission_prompt; it is shown only
     * by the Android 13+ dialog.
     */
    public String permissionPrompt;


    @Override
    public final void onAttach(Context c) {

        super.onAttach(c);

        if (debug) {
            Log.d(logTag, "===================" + logTag + "===================");
            Log.d(logTag, "onAttach");
        }
        // requireActivity() cannot fail here because super.onAttach() has just attached the host;
        // the reference stays until onDetach().
        this.activity = requireActivity();

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (debug) {
            Log.d(this.logTag, "onCreate");
        }

        // MyApp.instance must already be set when the fragment is created; its prefs supply the ad
        // unit ids and the native-ad switch. The next statement keeps the AppPrefs singleton and
        // resets its last-visit stamp to 0.
        this.app = MyApp.instance;
        this.prefs = this.app.prefs; // Get the pref values
        (this.dataRefreshPolicy = AppPrefs.getInstance()).setLastVisit(0);

    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (debug) {
            Log.d(logTag, "onCreateView");
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_latest, container, false);

        // Look up the bound views; the id of the first missing one is reported
        int missingId = R.id.ad_view_container;
        // Each lookup first moves missingId to the view about to be checked, so leaving the nest
        // early keeps the id of the first view not found; a layout without prizeTable, for
        // example, ends with missingId set to R.id.prizeTable. scrollView1 and textView1 to
        // textView5 are only checked, not kept.
        FrameLayout adViewContainer = (FrameLayout) t1_2.d(v, R.id.ad_view_container);
        if (adViewContainer != null) {
            missingId = R.id.nativeAd_view_container;
            FrameLayout nativeAdViewContainer = (FrameLayout) t1_2.d(v, R.id.nativeAd_view_container);
            if (nativeAdViewContainer != null) {
                missingId = R.id.prizeTable;
                TableLayout prizeTable = (TableLayout) t1_2.d(v, R.id.prizeTable);
                if (prizeTable != null) {
                    missingId = R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar) t1_2.d(v, R.id.progressBar);
                    if (progressBar != null) {
                        missingId = R.id.refreshLayout;
                        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) t1_2.d(v, R.id.refreshLayout);
                        if (refreshLayout != null) {
                            missingId = R.id.scrollView1;
                            if ((ScrollView) t1_2.d(v, R.id.scrollView1) != null) {
                                missingId = R.id.textView1;
                                if ((TextView) t1_2.d(v, R.id.textView1) != null) {
                                    missingId = R.id.textView2;
                                    if ((TextView) t1_2.d(v, R.id.textView2) != null) {
                                        missingId = R.id.textView3;
                                        if ((TextView) t1_2.d(v, R.id.textView3) != null) {
                                            missingId = R.id.textView4;
                                            if ((TextView) t1_2.d(v, R.id.textView4) != null) {
                                                missingId = R.id.textView5;
                                                if ((TextView) t1_2.d(v, R.id.textView5) != null) {
                                                    missingId = R.id.tlBallResult;
                                                    TableLayout tlBallResult = (TableLayout) t1_2.d(v, R.id.tlBallResult);
                                                    if (tlBallResult != null) {
                                                        missingId = R.id.tlBallResultDrawOrder;
                                                        TableLayout tlBallResultDrawOrder = (TableLayout) t1_2.d(v, R.id.tlBallResultDrawOrder);
                                                        if (tlBallResultDrawOrder != null) {
                                                            missingId = R.id.tvDrawDate;
                                                            TextView tvDrawDate = (TextView) t1_2.d(v, R.id.tvDrawDate);
                                                            if (tvDrawDate != null) {
                                                                missingId = R.id.tvDrawNo;
                                                                TextView tvDrawNo = (TextView) t1_2.d(v, R.id.tvDrawNo);
                                                                if (tvDrawNo != null) {
                                                                    missingId = R.id.tvNotices;
                                                                    TextView tvNotices = (TextView) t1_2.d(v, R.id.tvNotices);
                                                                    if (tvNotices != null) {
                                                                        // The layout's root must be a RelativeLayout, or
                                                                        // this cast throws ClassCastException.
                                                                        RelativeLayout root = (RelativeLayout) v;
                                                                        this.binding = new LatestBinding(root, adViewContainer,
                                                                                nativeAdViewContainer, prizeTable, progressBar,
                                                                                refreshLayout, tlBallResult, tlBallResultDrawOrder,
                                                                                tvDrawDate, tvDrawNo, tvNotices);
                                                                        this.rootView = root;
                                                                        // Both are kept for createCell(), which inflates
                                                                        // every prize cell long after this method returns.
                                                                        this.container = container;
                                                                        this.inflater = inflater;

                                                                        return this.rootView;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName gives the full package-qualified name of the id, which the exception
        // message reports.
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        if (debug) {
            Log.d(logTag, "onViewCreated");
        }

        this.textStyler = UiHelper.getInstance();

        if (this.binding != null) {
            // The listener stops the pull-to-refresh spinner as soon as loadData() returns, while
            // the download is still running; from then on progress is shown only by progressBar.
            SwipeRefreshLayout.OnRefreshListener refreshListener = () -> { loadData(); this.binding.refreshLayout.setRefreshing(false); };
            this.binding.refreshLayout.setOnRefreshListener(refreshListener);

            // The disclaimer format receives the app version and is rendered as HTML in tvNotices.
            String desclaimerMsg = String.format(this.getString(R.string.msgDisclaimer), this.app.getAppVersion());

            this.textStyler.setHtmlText(this.binding.tvNotices, desclaimerMsg);
        }

        // Read before loadData() runs below, so the failure path in uiHandler already has its
        // text.
        this.noDataMessage = this.getString(R.string.msgNoDataFound);

        this.permissionPrompt = String.format(this.getString(R.string.notification_permission_prompt), this.getString(R.string.app_name));

        // Each color resource is resolved once per view creation; the prize table reads these
        // fields only when a result arrives.
        this.textColor = ColorResolver.resolve(this.app, R.color.textColor);
        this.backgroundColor = ColorResolver.resolve(this.app, R.color.backgroundColor);
        this.redTextColor = ColorResolver.resolve(this.app, R.color.redTextColor);
        this.blueTextColor = ColorResolver.resolve(this.app, R.color.blueTextColor);
        this.subHeaderColor = ColorResolver.resolve(this.app, R.color.subHeaderColor);
        // getDimension returns pixels as a float; the cast drops the fraction.
        this.margin = (int) this.getResources().getDimension(R.dimen.AllMargin);
        this.altRowColor = ColorResolver.resolve(this.app, R.color.altRowColor);

        // The registry is asked once for "A" and "SPEC", and the two results feed every
        // addBallImage() call.
        BallDrawables typeRegistry = BallDrawables.a();
        this.typeAId = typeRegistry.b("A");
        this.specTypeId = typeRegistry.b("SPEC");

        // The size chain is base factor, then adjustForSize(), then computeColumnWidth(…, true);
        // the three debug logs below print each stage.
        int baseScale = this.getResources().getInteger(R.integer.BallScaleFactor_Latest);
        int scaledSize = this.textStyler.adjustForSize(baseScale);
        this.ballSize = UiHelper.computeColumnWidth(scaledSize, true);
        this.ballFontSize = (int) this.getResources().getDimension(R.dimen.BallFontSize);

        if (this.debug) {
            Log.d(this.logTag, "iDefaultBallSizeFactor" + baseScale);
            Log.d(this.logTag, "iBallSizeFactor:" + scaledSize);
            Log.d(this.logTag, "iBallSize:" + this.ballSize);
        }

        SharedPreferences appPrefs = this.app.prefs;

        // Ads are set up only when a binding exists, because both ad containers belong to it.
        if (this.binding != null) {

            // An AdView left from a previous view gets a(), the same call onDestroy() makes,
            // before it is replaced.
            if (this.bannerAd != null) {
                this.bannerAd.a();
            }

            // A fresh AdView is made for each view; onResume(), onPause() and onDestroy() act on
            // whichever one is current.
            this.bannerAd = new AdView(this.activity);

            // Google AdMob
            // Fall back to the default ID from resources
            String strBannerID = this.prefs.getString(this.getString(R.string.latest_id), this.getString(R.string.AdMob_latest_ID));

            if (this.debug) {
                DebugLog.log("sBannerID:latest_id:", strBannerID, this.logTag);
            }

            // The unit id is set before BannerAdLoader runs, because that loader is only posted to
            // the container and runs on a later pass of the main loop.
            this.bannerAd.setAdUnitId(strBannerID);

            // Queue loading of the banner ad on its container
            this.binding.adViewContainer.post(new BannerAdLoader(this));
            // The native ad is shown only when the "latest" preference is true; a missing key
            // counts as false.
            boolean nativeAdsSP = appPrefs.getBoolean("latest", false);

            if (this.debug) {
                Log.d(this.logTag, "nativeAdsSP:bLatest:" + nativeAdsSP);
            }

            if (nativeAdsSP) {
                String strNativeAdID = this.prefs.getString(this.getString(R.string.nativeLatest_id), this.getString(R.string.AdMob_native_ID));
                // The native ad unit id falls back to AdMob_native_ID when nativeLatest_id has no
                // stored value.
                this.binding.nativeAdViewContainer.post(new NativeAdLoader(this, strNativeAdID));
            }
        }

        // This runs on every view creation, so returning to this page from the back stack starts a
        // new download.
        loadData();

        // 1 means notifications are allowed. Below Android 7.0 there is no
        // areNotificationsEnabled() check, so the status is taken as 1; a null NotificationManager
        // counts as disabled.
        int notificationAlertStatus = 0;

        // For Android 7.0 + Nougat+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManager notificationManager = (NotificationManager) MyApp.instance.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationAlertStatus = (notificationManager != null && notificationManager.areNotificationsEnabled()) ? 1 : 0;
        } else {
            notificationAlertStatus = 1;
        }

        // With notifications allowed, the whole permission block below is skipped.
        boolean hasNotificationRights = (notificationAlertStatus == 1);

        if (!hasNotificationRights) {

            if (this.debug) {
                Log.d(this.logTag, "hasNotificationRights:" + hasNotificationRights);
            }

            // For Android 13 +
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                // Check whether a rationale should be shown before asking again
                if ((!VersionChecker.isAtLeastT()
                        && TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.POST_NOTIFICATIONS))
                        || Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                        ? false
                        : PermissionCompat.Api23Impl.shouldShowRequestPermissionRationale(this.activity, Manifest.permission.POST_NOTIFICATIONS)) {
                    // Provide an additional rationale to the user. This would happen if the user denied the
                    // request previously, but didn't check the "Don't ask again" checkbox.
                    if (this.debug) {
                        Log.d(this.logTag, "Displaying notification permission rationale to provide additional context.");
                    }
                    // Failures creating or showing the dialog are caught and logged only when
                    // debug is set, so the fragment carries on without a prompt.
                    try {
                        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.activity);
                        dialogBuilder.setTitle(R.string.notification_prompt_title);
                        dialogBuilder.setMessage(this.permissionPrompt);
                        dialogBuilder.setIcon(R.drawable.ic_notification);
                        dialogBuilder.setCancelable(true);
                        // Negative button
                        dialogBuilder.setNegativeButton(this.getString(R.string.prompt_no), new PermissionDeclineListener());
                        // Positive button
                        dialogBuilder.setPositiveButton(this.getString(R.string.prompt_yes), new NotificationPermissionListener(this));
                        // Show
                        final AlertDialog dialog = dialogBuilder.create();
                        // Yes hands off to NotificationPermissionListener and No to
                        // PermissionDeclineListener; dismissing the dialog by cancelling calls
                        // neither.
                        dialog.show();
                    } catch (final Exception e) {
                        if (this.debug) {
                            Log.e(this.logTag, "Show Dialog: " + e.getMessage());
                        }
                    }
                } else {
                    // With no rationale due, the system request is made directly with request code
                    // 0.
                    PermissionCompat.requestPermissions(this.activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
                }
            }
        }

    }

    @Override
    public final void onResume() {

        super.onResume();

        String strLogTag = this.logTag;

        if (this.debug) {
            Log.d(strLogTag, "onResume");
        }

        // The pager stored in AppState.I, when set, gets swipe input turned back on each time this
        // page resumes.
        final ViewPager2 pager = AppState.I;

        if (pager != null) {
            pager.setUserInputEnabled(true);
        }

        // When AppPrefs.isAppStartedOverHours(0) returns true, the stamp is reset and a new
        // download starts; on the first resume this can run alongside the one onViewCreated()
        // began.
        if (AppPrefs.isAppStartedOverHours(0)) {

            if (this.debug) {
                Log.d(strLogTag, "appStartedOverHours:loadData");
            }

            // Clears the same stamp that onCreate() clears, then reloads.
            AppPrefs.setLastVisit(0);
            loadData();
        }

        // The current banner gets d() on resume and c() in onPause(), following the fragment's
        // visible lifetime.
        if (this.bannerAd != null) {
            this.bannerAd.d();
        }

    }

    @Override
    public final void onPause() {

        super.onPause();

        if (this.debug) {
            Log.d(this.logTag, "onPause");
        }

        if (this.bannerAd != null) {
            this.bannerAd.c();
        }

    }

    @Override
    public final void onDestroyView() {

        super.onDestroyView();

        if (this.debug) {
            Log.d(this.logTag, "onDestroyView");
        }

        if (this.bannerAd != null) {
            // The banner is only detached here. onDestroy() destroys it.
            this.bannerAd.removeAllViews();
        }

        // The ad container is emptied before binding is dropped; once binding is null, loadData()
        // and uiHandler skip every view update.
        if (this.binding != null) {
            this.binding.adViewContainer.removeAllViews();
            this.binding = null;
        }
    }

    @Override
    public final void onDestroy() {

        super.onDestroy();

        if (this.debug) {
            Log.d(this.logTag, "onDestroy");
        }

        // This removes only pending posts of the thread's Runnable from uiHandler; messages
        // already sent by XmlDownloadTask stay queued and are still handled.
        this.uiHandler.removeCallbacks(this.downloadThread);

        // A live thread is interrupted and forgotten; a finished one keeps its reference.
        if (this.downloadThread != null && this.downloadThread.isAlive()) {
            this.downloadThread.interrupt();
            this.downloadThread = null;
        }

        // Setting the field to null after destroy() keeps a later pass from reaching the destroyed
        // ad.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
            this.nativeAd = null;
        }

        // After a(), the field is cleared so onResume() and onPause() no longer reach this banner.
        if (this.bannerAd != null) {
            this.bannerAd.a();
            this.bannerAd = null;
        }


        // rootView is kept past onDestroyView() and dropped only here.
        if (this.rootView != null) {
            this.rootView = null;
        }
    }

    @Override
    public final void onDetach() {

        super.onDetach();

        if (this.debug) {
            Log.d(this.logTag, "onDetach");
        }

        // From here on, uiHandler drops failure messages instead of showing them.
        this.activity = null;

    }

    /**
     * Starts a background download when AppState.B is true. Otherwise it hides progress and shows the
     * no-internet dialog. Each call starts a new thread, and downloadThread keeps only the latest
     * one.
     */
    public final void loadData() {

        if (this.debug) {
            Log.d(this.logTag, "sURL:https://lotto-data.example/android/biglotto/xml/latest.xml");
        }

        // Network available
        if (AppState.B) {
            // Show progress bar
            if (this.binding != null) {
                // progressBar stays visible until uiHandler handles the thread's message, which
                // hides it for both outcomes.
                this.binding.progressBar.setVisibility(View.VISIBLE);
            }
            // Download the latest results in the background
            this.downloadThread = new Thread(new XmlDownloadTask());
            // Each call starts its own thread, and results reach uiHandler in finishing order, so
            // the last download to finish decides what is shown.
            this.downloadThread.start();
        } else {
            // Hide progress bar
            if (this.binding != null) {
                // No download is started, so progress is hidden at once.
                this.binding.progressBar.setVisibility(View.INVISIBLE);
            }
            /*
             * No connection: show alert dialog to user
             */
            try {
                final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.activity);
                dialogBuilder.setTitle(R.string.msgError);
                dialogBuilder.setMessage(this.getString(R.string.msgNoInternet));
                dialogBuilder.setIcon(R.drawable.ic_nointernet);
                // Not cancelable, so only the OK button closes the dialog.
                dialogBuilder.setCancelable(false);
                // OK button
                dialogBuilder.setNegativeButton("OK", new DismissClickListener());
                // Show
                final AlertDialog dialog = dialogBuilder.create();
                // Errors from creating or showing the dialog are caught below and logged only when
                // debug is set.
                dialog.show();
            } catch (final Exception e) {
                if (this.debug) {
                    Log.e(this.logTag, "Show Dialog: " + e.getMessage());
                }
            }
        }

    }


    /**
     * Runs on downloadThread and never touches views; it reports one Message to uiHandler, what 1
     * with the parsed list, or what 0 for an empty result or any exception.
     */
    public final class XmlDownloadTask implements Runnable {

        @Override
        public final void run() {

            // uiHandler is bound to the main looper, so the message obtained from it is handled on
            // the UI thread.
            Handler handler = LatestFragment.this.uiHandler;

            // Necessary stuff to get access xml data
            String xmlURL = "https://lotto-data.example/android/biglotto/xml/latest.xml";
            String strLogTag = LatestFragment.this.logTag;

            // The Message is taken before the try so both the success path and the catch send this
            // same one.
            Message message = handler.obtainMessage();

            // try-with-resources closes the stream whether parsing succeeds or throws; the stream
            // comes from the Firebase Performance wrapper around URL.openStream.
            try (InputStream inputStream = FirebasePerfUrlConnection.openStream(new URL(xmlURL))) {

                InputSource is = new InputSource(inputStream);

                SAXParserFactory spf = SAXParserFactory.newInstance();
                // With namespace awareness on, the content handler receives namespace URIs and
                // local names for each element.
                spf.setNamespaceAware(true);
                SAXParser sp = spf.newSAXParser();
                XMLReader xr = sp.getXMLReader();
                // LatestHandler collects the draws while parse() reads the document; parse()
                // returns only after the whole document is read.
                LatestHandler myXMLHandler = new LatestHandler();
                xr.setContentHandler(myXMLHandler);
                xr.parse(is);

                // draws is read only after parse has returned.
                ArrayList<LatestData> latestDataList = myXMLHandler.draws;

                boolean debug = LatestFragment.this.debug;

                // A null or empty list counts as a failure, just like a network or parse error; a
                // feed that yields no LatestData gives what 0.
                if (latestDataList != null && !latestDataList.isEmpty()) {
                    message.what = 1;
                    message.obj = latestDataList;
                    if (debug) {
                        Log.d(strLogTag, "DownloadXMLTask" + ":success");
                    }
                } else {
                    message.what = 0;
                    if (debug) {
                        Log.d(strLogTag, "DownloadXMLTask" + ":failed");
                    }
                }

                // sendToTarget() queues the message on uiHandler, whose handleMessage then runs on
                // the main thread.
                message.sendToTarget();

            } catch (Exception e) {

                message.what = 0;
                message.sendToTarget();
                // This error log is written whether or not debug is set.
                Log.e(strLogTag, "DownloadXMLTask:" + e.getMessage());
            }
        }
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sent the
     * message; as an inner instance it holds a reference to this fragment.
     */
    @SuppressLint("HandlerLeak")
    public final Handler uiHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public final void handleMessage(Message msg) {

            LatestFragment fragment = LatestFragment.this;

            // Hide progress
            if (fragment.binding != null) {
                // Progress is hidden for every message before the outcome is checked.
                fragment.binding.progressBar.setVisibility(View.INVISIBLE);
            }

            // what 0 shows the no-data message, what 1 draws the result, and any other code goes
            // to Handler's own handleMessage.
            switch (msg.what) {
                case 0:
                    // If data could not be downloaded, Show alert notification.
                    if (fragment.activity != null) {
                        // activity is null after onDetach(). In that case the failure is dropped without
                        // a message.
                        MyApp.showMessage(fragment.activity, fragment.noDataMessage);
                    }
                    break;
                case 1:
                    // Get the data
                    if (msg.obj != null) {

                        // Every element must be a LatestData, or the cast below throws on the main
                        // thread.
                        List<?> msgObj = (List<?>) msg.obj;

                        if (!msgObj.isEmpty()) {

                            // Each entry redraws the same views, and every table is cleared first;
                            // with three draws in the list, the screen ends up showing the third.
                            for (Object obj : msgObj) {

                                LatestData latestDataObj = (LatestData) obj;

                                // onDestroyView() sets binding to null. A result that arrives after the view
                                // is gone therefore changes nothing on screen.
                                if (fragment.binding != null && latestDataObj != null) {

                                    // Header cells use black in all three columns; colors is
                                    // switched to the data colors only after the header row is
                                    // built.
                                    int DEFAULT_TEXT_COLOR = Color.BLACK;
                                    int[] colors = {DEFAULT_TEXT_COLOR, DEFAULT_TEXT_COLOR, DEFAULT_TEXT_COLOR};

                                    if (fragment.textStyler == null) {
                                        fragment.textStyler = UiHelper.getInstance();
                                    }

                                    // Gravity.END aligns the draw number to the end of its text
                                    // view; the date below gets the same alignment.
                                    fragment.binding.tvDrawNo.setGravity(Gravity.END);
                                    fragment.binding.tvDrawNo.setText(latestDataObj.drawNo);

                                    fragment.binding.tvDrawDate.setGravity(Gravity.END);

                                    // Draw date with short day of week
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                    // drawDate must follow yyyy-MM-dd to yield a weekday; the
                                    // string itself is shown unchanged either way.
                                    String drawDate = latestDataObj.drawDate;
                                    String dayOfWeek = null;

                                    // On ParseException dayOfWeek stays null and the date is shown
                                    // without its day.
                                    try {
                                        Calendar calendar = Calendar.getInstance();
                                        Date date = format.parse(drawDate);

                                        if (date != null) {
                                            calendar.setTime(date);
                                            // Short weekday name in the device's default locale.
                                            dayOfWeek = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
                                        }
                                    } catch (ParseException e) {
                                        if (fragment.debug) {
                                            Log.d(fragment.logTag, "drawDate: " + e.getMessage());
                                        }
                                    }

                                    // tvDrawDateWithDay takes the date and the day; tvDrawDate
                                    // takes only the date.
                                    String displayDate = (dayOfWeek != null) ? String.format(fragment.getString(R.string.tvDrawDateWithDay), drawDate, dayOfWeek) : String.format(fragment.getString(R.string.tvDrawDate), drawDate);

                                    fragment.binding.tvDrawDate.setText(displayDate);

                                    // ===========================================================================================================
                                    // Populate Ball Results table

                                    fragment.binding.tlBallResult.removeAllViews();
                                    // The ball row fills the width with weight 1 and centers its
                                    // balls.
                                    TableRow ballResultRow = new TableRow(fragment.activity);
                                    TableRow.LayoutParams ballResultLP = new TableRow.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                                    ballResultLP.gravity = Gravity.CENTER;
                                    ballResultRow.setLayoutParams(ballResultLP);

                                    // The six winning numbers use typeAId and the special number
                                    // uses specTypeId, giving seven ball images per row.
                                    fragment.addBallImage(fragment.typeAId, ballResultRow, latestDataObj.no1);
                                    fragment.addBallImage(fragment.typeAId, ballResultRow, latestDataObj.no2);
                                    fragment.addBallImage(fragment.typeAId, ballResultRow, latestDataObj.no3);
                                    fragment.addBallImage(fragment.typeAId, ballResultRow, latestDataObj.no4);
                                    fragment.addBallImage(fragment.typeAId, ballResultRow, latestDataObj.no5);
                                    fragment.addBallImage(fragment.typeAId, ballResultRow, latestDataObj.no6);
                                    fragment.addBallImage(fragment.specTypeId, ballResultRow, latestDataObj.spec);

                                    fragment.binding.tlBallResult.addView(ballResultRow);

                                    // ===========================================================================================================
                                    // Populate Ball Draw Order table

                                    fragment.binding.tlBallResultDrawOrder.removeAllViews();
                                    // The second row shows the numbers in draw order, sno1 to
                                    // sno6, followed by the same special ball.
                                    TableRow drawOrderRow = new TableRow(fragment.activity);
                                    ballResultLP.setMargins(fragment.margin, fragment.margin, fragment.margin, 0); // Set side and top margins
                                    ballResultLP.gravity = Gravity.CENTER_HORIZONTAL;
                                    drawOrderRow.setLayoutParams(ballResultLP);

                                    fragment.addBallImage(fragment.typeAId, drawOrderRow, latestDataObj.sno1);
                                    fragment.addBallImage(fragment.typeAId, drawOrderRow, latestDataObj.sno2);
                                    fragment.addBallImage(fragment.typeAId, drawOrderRow, latestDataObj.sno3);
                                    fragment.addBallImage(fragment.typeAId, drawOrderRow, latestDataObj.sno4);
                                    fragment.addBallImage(fragment.typeAId, drawOrderRow, latestDataObj.sno5);
                                    fragment.addBallImage(fragment.typeAId, drawOrderRow, latestDataObj.sno6);
                                    fragment.addBallImage(fragment.specTypeId, drawOrderRow, latestDataObj.spec);

                                    fragment.binding.tlBallResultDrawOrder.addView(drawOrderRow);

                                    // ===========================================================================================================
                                    // Populate Prize table

                                    TableLayout prizeTable = fragment.binding.prizeTable;
                                    // Rebuilt from scratch: one header row on subHeaderColor, then
                                    // eight prize rows, nine rows in all.
                                    prizeTable.removeAllViews();

                                    // ===========================================================================================================
                                    // Populate Prize table header

                                    // Fill in header
                                    fragment.addPrizeRow(fragment.getString(R.string.lbl_class), fragment.getString(R.string.lbl_prize), fragment.getString(R.string.lbl_winner), prizeTable, colors, fragment.subHeaderColor, false);

                                    // ===========================================================================================================
                                    // Populate data

                                    // Data row colors
                                    colors[0] = fragment.blueTextColor;
                                    // createCell() reads colors when each cell is made, so
                                    // changing the array now leaves the header black.
                                    colors[1] = fragment.redTextColor;
                                    colors[2] = fragment.textColor;

                                    // Fill in data
                                    if (latestDataObj.updated.equals("0")) {
                                        // updated "0" shows the prize ladder without amounts.
                                        // Only the 4th row carries the pending message, spanning
                                        // the prize and winner columns. Any other value shows the
                                        // downloaded figures. Row backgrounds alternate in both
                                        // branches, starting with backgroundColor on the 1st
                                        // prize.
                                        fragment.addPrizeRow(fragment.getString(R.string.lbl_1st), "", "", prizeTable, colors, fragment.backgroundColor, false);
                                        fragment.addPrizeRow(fragment.getString(R.string.lbl_2nd), "", "", prizeTable, colors, fragment.altRowColor, false);
                                        fragment.addPrizeRow(fragment.getString(R.string.lbl_3rd), "", "", prizeTable, colors, fragment.backgroundColor, false);
                                        // span true turns prize and winner into one cell of weight
                                        // 0.7 that covers both columns.
                                        fragment.addPrizeRow(fragment.getString(R.string.lbl_4th), fragment.getString(R.string.msgAvailableSoon), "", prizeTable, colors, fragment.altRowColor, true);
                                        fragment.addPrizeRow(fragment.getString(R.string.lbl_5th), "", "", prizeTable, colors, fragment.backgroundColor, false);
                                        fragment.addPrizeRow(fragment.getString(R.string.lbl_6th), "", "", prizeTable, colors, fragment.altRowColor, false);
                                        fragment.addPrizeRow(fragment.getString(R.string.lbl_7th), "", "", prizeTable, colors, fragment.backgroundColor, false);
                                        fragment.addPrizeRow(fragment.getString(R.string.lbl_8th), "", "", prizeTable, colors, fragment.altRowColor, false);
                                    } else {
                                        // Prize and winner strings go straight to createCell(),
                                        // which renders them as HTML.
                                        fragment.addPrizeRow(fragment.getString(R.string.lbl_1st), latestDataObj.prize1, latestDataObj.winner1, prizeTable, colors, fragment.backgroundColor, false);
                                        fragment.addPrizeRow(fragment.getString(R.string.lbl_2nd), latestDataObj.prize2, latestDataObj.winner2, prizeTable, colors, fragment.altRowColor, false);
                                        fragment.addPrizeRow(fragment.getString(R.string.lbl_3rd), latestDataObj.prize3, latestDataObj.winner3, prizeTable, colors, fragment.backgroundColor, false);
                                        fragment.addPrizeRow(fragment.getString(R.string.lbl_4th), latestDataObj.prize4, latestDataObj.winner4, prizeTable, colors, fragment.altRowColor, false);
                                        fragment.addPrizeRow(fragment.getString(R.string.lbl_5th), latestDataObj.prize5, latestDataObj.winner5, prizeTable, colors, fragment.backgroundColor, false);
                                        fragment.addPrizeRow(fragment.getString(R.string.lbl_6th), latestDataObj.prize6, latestDataObj.winner6, prizeTable, colors, fragment.altRowColor, false);
                                        fragment.addPrizeRow(fragment.getString(R.string.lbl_7th), latestDataObj.prize7, latestDataObj.winner7, prizeTable, colors, fragment.backgroundColor, false);
                                        fragment.addPrizeRow(fragment.getString(R.string.lbl_8th), latestDataObj.prize8, latestDataObj.winner8, prizeTable, colors, fragment.altRowColor, false);
                                    }
                                }
                            }
                        }
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }

        }
    };


    /**
     * Draws text centered on a copy of the drawable aTypeID and appends it to row as a square
     * ImageView of ballSize pixels. The decoded bitmap is copied into a mutable ARGB_8888 bitmap
     * because a Canvas can only draw into a mutable one; the number is white, bold and
     * anti-aliased.
     */
    public final void addBallImage(int aTypeID, TableRow row, String text) {

        // Ball background as a mutable bitmap to draw the number on
        final Bitmap bmpBall = BitmapFactory.decodeResource(this.getResources(), aTypeID).copy(Bitmap.Config.ARGB_8888, true);

        // This is the painter
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setStyle(Style.FILL);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Align.CENTER);
        paint.setStrokeWidth(2);

        // Text font size
        int iFontSize = this.ballFontSize;

        // For example, with a negative ballFontSize and a 120 by 100 bitmap the text size becomes
        // 50.
        if (iFontSize < 0) {
            iFontSize = Math.min(bmpBall.getWidth(), bmpBall.getHeight()) / 2;
        }

        paint.setTextSize(iFontSize);

        // Create canvas to draw txt
        float centeredX = 0f;
        float centeredY = 0f;
        Canvas canvas = new Canvas(bmpBall);
        Rect rect = new Rect();
        // A new canvas covers the whole bitmap, so its clip bounds give the bitmap's size; width
        // and height are saved before rect is reused for the text bounds.
        canvas.getClipBounds(rect);
        int cHeight = rect.height();
        int cWidth = rect.width();
        // LEFT replaces the CENTER set earlier, so the offsets below can center the text using its
        // own bounds.
        paint.setTextAlign(Align.LEFT);
        paint.getTextBounds(text, 0, text.length(), rect);
        // Worked example: a 100 by 100 canvas and text bounds left 2, top -30, right 42, bottom 0
        // give width 40 and height 30, so x = 50 - 20 - 2 = 28 and y = 50 + 15 - 0 = 65, the
        // baseline that centers the glyphs.
        centeredX = cWidth / 2f - rect.width() / 2f - rect.left;
        centeredY = cHeight / 2f + rect.height() / 2f - rect.bottom;
        canvas.drawText(text, centeredX, centeredY, paint);

        BitmapDrawable bmpDrawable = new BitmapDrawable(this.getResources(), bmpBall);
        ImageView ball = new ImageView(this.activity);
        // Every ball gets the same ballSize by ballSize pixels, whatever the size of its bitmap.
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(this.ballSize, this.ballSize);
        ball.setLayoutParams(layoutParams);
        ball.setAdjustViewBounds(true);
        ball.setImageDrawable(bmpDrawable);
        row.addView(ball);
    }


    /**
     * Builds one prize-table cell from label_medium and sets its text as HTML through textStyler.
     * It needs the inflater and container kept by onCreateView() and a textStyler already set.
     */
    public final TextView createCell(String label, int textColor, float weight, boolean isSpan) {

        // Width 0 plus a weight makes TableRow share the width by weight: 0.3, 0.35 and 0.35 for a
        // normal row, 0.3 and 0.7 for a spanning one.
        TableRow.LayoutParams rowLayoutParams = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, weight);
        rowLayoutParams.gravity = Gravity.CENTER_VERTICAL;

        if (isSpan) {
            // span 2 makes this cell cover both the prize and the winner columns.
            rowLayoutParams.span = 2;
        }

        // container is used only to build layout params during inflation, and the params set next
        // replace them.
        TextView textView = (TextView) this.inflater.inflate(R.layout.label_medium, this.container, false);
        textView.setLayoutParams(rowLayoutParams);
        textView.setGravity(Gravity.CENTER_VERTICAL);

        this.textStyler.setHtmlText(textView, label);

        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(textColor);
        // Vertical padding of margin pixels on top and bottom, with no horizontal padding.
        textView.setPadding(0, this.margin, 0, this.margin);

        return textView;
    }


    /**
     * Adds one TableRow to table with rowColor as its background: a label cell in colors[0] at
     * weight 0.3, then either one spanning value1 cell in colors[1], or value1 in colors[1] and
     * value2 in colors[2] at 0.35 each.
     */
    public final void addPrizeRow(String label, String value1, String value2, TableLayout table, int[] colors, int rowColor, boolean isSpan) {

        TableRow row = new TableRow(this.activity);
        TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        row.setLayoutParams(rowParams);
        row.setBackgroundColor(rowColor);
        row.addView(createCell(label, colors[0], 0.3f, false));

        if (isSpan) {
            row.addView(createCell(value1, colors[1], 0.7f, true));
        } else {
            row.addView(createCell(value1, colors[1], 0.35f, false));
            row.addView(createCell(value2, colors[2], 0.35f, false));
        }

        // Rows appear in the order of calls, so the caller's order sets the prize order on screen.
        table.addView(row);
    }
}
