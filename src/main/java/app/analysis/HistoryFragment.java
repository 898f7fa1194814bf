/*
 * Downloads a list of past draws as XML on a background thread, parses it with SAX into
 * HistoryData records, and shows each draw as a table row with a date label and seven numbered
 * ball images. loadDraws builds the URL from drawOrder and advancedEnabled and starts a
 * DownloadXmlTask. The task posts its result to CustomHandler on the main looper, which rebuilds
 * historyTable. onViewCreated must run before any result arrives, because it sets the sizes,
 * colours and ball drawables that the handler and addBallImage read. views is nulled in
 * onDestroyView, and only the thread stored in downloadXMLThread may report a result.
 */
package app.analysis;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.activity.HistoryBannerTask;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.core.content.ContextCompat;

import com.google.android.gms.internal.ads.BallDrawables;
import com.google.android.gms.internal.ads.t1_2;
import com.google.android.gms.internal.ads.AppState;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import app.lottery.HistoryData;
import app.lottery.HistoryHandler;
import net.gallatia.biglotto.MyApp;
import u2.HistoryViews;
import com.google.android.gms.ads.AdView;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class HistoryFragment extends Fragment {

    /**
     * Static, so it outlives this fragment instance. It is set true in onCreate and toggled in onResume.
     */
    public static boolean advancedEnabled = false;
    /**
     * Static and -1 until onViewCreated sets it to 1 when the draw-order preference is on; nothing
     * here resets it to 0.
     */
    public static int selectedSpinnerPosition = -1;
    public HistoryViews views;
    public FragmentActivity m_activity;
    public String advBonus;
    public boolean advHistoryEnabled = false;
    /**
     * Defaults only; onCreate overwrites both from the package-name "_preferences" store, where
     * each defaults to true.
     */
    public boolean bSortedAscending = true;
    public boolean bShowWeekDay = false;
    public AdView adView;
    public MyApp app;
    public AppPrefs advManager;
    public long advTimeoutHours;
    public String noDataMessage;
    /**
     * Volatile because the main thread writes it and download threads read it to decide whether
     * their result is still wanted. Each loadDraws call replaces it, so only the newest download
     * reports.
     */
    public volatile Thread downloadXMLThread;
    public LayoutInflater inflater;
    public ViewGroup container;
    public int altRowColor;
    public int textColor;
    public int ballSize;
    public int ballFontSize;
    public int rowMargin;
    public SharedPreferences prefs;
    public final String TAG = HistoryFragment.class.getName();
    public final boolean debug = AppState.F;
    /**
     * Index i holds the drawable for number i + 1 (0 is "01", 48 is "49"). Both lists are filled
     * once per fragment instance in onViewCreated.
     */
    public final ArrayList<BitmapDrawable> balls = new ArrayList<BitmapDrawable>();
    public final ArrayList<BitmapDrawable> specialBalls = new ArrayList<BitmapDrawable>();
    public UiHelper ballHelper;
    /**
     * Row counter for striping, reset to 1 before each table rebuild.
     */
    public int rowCount;
    public boolean drawOrder;
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread even though download
     * threads send the messages.
     */
    public final CustomHandler handler = new CustomHandler();

    /**
     * Receives what 0 (no data or failure) or what 1 (a non-empty List<HistoryData> in obj) from
     * DownloadXmlTask. Other codes go to the base Handler.
     */
    private class CustomHandler extends Handler {
        CustomHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // The progress bar is hidden for every message, success or not, because loadDraws made
            // it visible before starting the download.
            if (views != null) views.progressBar.setVisibility(View.INVISIBLE);
            switch (msg.what) {
                case 0:
                    // m_activity is null between onDetach and a later onAttach, so a failure
                    // reported then shows no message.
                    if (m_activity != null) MyApp.showMessage(m_activity, noDataMessage);
                    break;
                case 1:
                    if (msg.obj != null) {
                        List<HistoryData> draws = (List<HistoryData>) msg.obj;
                        // views is null after onDestroyView, so a download that finishes after the view is
                        // gone draws nothing.
                        if (views != null && !draws.isEmpty()) {
                            // onViewCreated normally sets this already; the fallback fetches the
                            // same singleton.
                            if (ballHelper == null) ballHelper = UiHelper.getInstance();
                            rowCount = 1;
                            // Clears old rows so a reload replaces the table instead of appending
                            // to it.
                            views.historyTable.removeAllViews();
                            views.tvHistoryTitle.setText(String.format(getString(net.gallatia.biglotto.R.string.hist_title), draws.size()));
                            if (!bSortedAscending) {
                                // Reverses the received list in place, so rows appear in parse
                                // order when ascending and in reverse parse order otherwise.
                                Collections.reverse(draws);
                            }
                            for (HistoryData data : draws) {
                                TableLayout table = views.historyTable;
                                TableRow row = new TableRow(m_activity);
                                // rowCount is tested before it is incremented. The first row sees
                                // 1 and stays plain, the second sees 2 and gets altRowColor, and
                                // so on, striping every second row.
                                if (rowCount % 2 == 0) {
                                    row.setBackgroundColor(altRowColor);
                                }
                                rowCount++;
                                row.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                                // Width 0 with weight 0.2 here and 0.8 for the ball table splits
                                // the row 20/80 between date and balls, whatever the text length.
                                TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.2f);
                                params.gravity = Gravity.CENTER;
                                TextView drawDate = (TextView) inflater.inflate(net.gallatia.biglotto.R.layout.label_small, container, false);
                                String drawDateString = data.drawDate;
                                if (bShowWeekDay) {
                                    // Weekday formatting is delegated to the app. The raw drawDate
                                    // string is used when bShowWeekDay is false.
                                    drawDateString = app.getDisplayedDate(drawDateString);
                                }
                                String drawDateText = String.format(getResources().getString(net.gallatia.biglotto.R.string.hist_drawDate), drawDateString, data.drawNo);
                                ballHelper.setHtmlText(drawDate, drawDateText);
                                drawDate.setGravity(Gravity.CENTER);
                                drawDate.setLayoutParams(params);
                                drawDate.setTextColor(textColor);
                                row.addView(drawDate);
                                TableLayout ballTableLayout = new TableLayout(m_activity);
                                TableRow.LayoutParams paramsBallTableLayout = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.8f);
                                paramsBallTableLayout.setMargins(0, rowMargin, 0, rowMargin);
                                paramsBallTableLayout.gravity = Gravity.CENTER;
                                ballTableLayout.setLayoutParams(paramsBallTableLayout);
                                ballTableLayout.setStretchAllColumns(true);
                                ballTableLayout.setGravity(Gravity.CENTER);
                                TableRow ballRow = new TableRow(m_activity);
                                ballRow.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                                // Six regular numbers come from balls and the last one from
                                // specialBalls. Each string must parse to 1..49, or addBallImage
                                // throws.
                                addBallImage(ballRow, data.no1, false);
                                addBallImage(ballRow, data.no2, false);
                                addBallImage(ballRow, data.no3, false);
                                addBallImage(ballRow, data.no4, false);
                                addBallImage(ballRow, data.no5, false);
                                addBallImage(ballRow, data.no6, false);
                                addBallImage(ballRow, data.spec, true);
                                ballTableLayout.addView(ballRow);
                                row.addView(ballTableLayout);
                                table.addView(row);
                            }
                        }
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    public RelativeLayout rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (debug) {
            Log.d(TAG, "onCreateView");
        }
        // Each required child is looked up in turn. id always holds the resource of the view being
        // checked, so the exception below names the first one missing.
        View v = inflater.inflate(net.gallatia.biglotto.R.layout.fragment_history, container, false);
        int id = net.gallatia.biglotto.R.id.ad_view_container;
        FrameLayout adViewContainer = (FrameLayout) t1_2.d(v, net.gallatia.biglotto.R.id.ad_view_container);
        if (adViewContainer != null) {
            id = net.gallatia.biglotto.R.id.historyTable;
            TableLayout historyTable = (TableLayout) t1_2.d(v, net.gallatia.biglotto.R.id.historyTable);
            if (historyTable != null) {
                id = net.gallatia.biglotto.R.id.progressBar;
                ProgressBar progressBar = (ProgressBar) t1_2.d(v, net.gallatia.biglotto.R.id.progressBar);
                if (progressBar != null) {
                    id = net.gallatia.biglotto.R.id.refreshLayout;
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) t1_2.d(v, net.gallatia.biglotto.R.id.refreshLayout);
                    if (refreshLayout != null) {
                        id = net.gallatia.biglotto.R.id.scrollView1;
                        ScrollView scrollView1 = (ScrollView) t1_2.d(v, net.gallatia.biglotto.R.id.scrollView1);
                        if (scrollView1 != null) {
                            id = net.gallatia.biglotto.R.id.spinnerDrawOrder;
                            Spinner spinnerDrawOrder = (Spinner) t1_2.d(v, net.gallatia.biglotto.R.id.spinnerDrawOrder);
                            if (spinnerDrawOrder != null) {
                                id = net.gallatia.biglotto.R.id.tableHeader;
                                LinearLayout tableHeader = (LinearLayout) t1_2.d(v, net.gallatia.biglotto.R.id.tableHeader);
                                if (tableHeader != null) {
                                    id = net.gallatia.biglotto.R.id.tvHistoryTitle;
                                    TextView tvHistoryTitle = (TextView) t1_2.d(v, net.gallatia.biglotto.R.id.tvHistoryTitle);
                                    if (tvHistoryTitle != null) {
                                        RelativeLayout rootLayout = (RelativeLayout) v;
                                        // Once every lookup succeeds, the bundle of views is
                                        // stored and the inflater and container are kept for
                                        // inflating date labels in the handler.
                                        views = new HistoryViews(rootLayout, adViewContainer, historyTable, progressBar, refreshLayout, scrollView1, spinnerDrawOrder, tableHeader, tvHistoryTitle);
                                        rootView = rootLayout;
                                        this.inflater = inflater;
                                        this.container = container;
                                        // mark the fragment as having an options menu
                                        setHasOptionsMenu(true);
                                        return rootView;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (debug) {
            Log.d(TAG, "===================" + TAG + "===================");
        }
        if (debug) {
            Log.d(TAG, "onAttach");
        }

        // Cleared again in onDetach. Code that can run after detach checks it for null.
        this.m_activity = requireActivity();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (debug) {
            Log.d(TAG, "onDetach");
        }
        this.m_activity = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (debug) {
            Log.d(TAG, "onCreate");
        }
        // Two preference stores are read. app.prefs supplies draw order and the advanced-history
        // settings, and the package-name "_preferences" file supplies sorting and weekday display.
        app = MyApp.instance;
        prefs = app.prefs;
        advManager = AppPrefs.getInstance();
        // onResume makes the same call before reloading when isAppStartedOverHours(1) is true.
        advManager.setLastVisit(1);
        drawOrder = prefs.getBoolean("InDrawOrder", false);
        SharedPreferences mSharedPreferences = app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        bSortedAscending = mSharedPreferences.getBoolean("SORTED_BY_ASCENDING", true);
        bShowWeekDay = mSharedPreferences.getBoolean("SHOW_WEEKDAY", true);
        if (debug) {
            Log.d(TAG, "bSortedAscending:" + bSortedAscending);
            Log.d(TAG, "bShowWeekDay:" + bShowWeekDay);
        }
        // advBonus becomes part of the download file name when advancedEnabled is true; the
        // default is "200". The timeout defaults to 24 hours.
        advBonus = prefs.getString("advBonus", "200");
        advHistoryEnabled = prefs.getBoolean("advHistory", false);
        advTimeoutHours = prefs.getLong("advTimeoutHr", 24);
        // This can only turn advancedEnabled on. Because the field is static, a true value left by
        // an earlier instance stays until onResume finds the acceptance expired.
        if (advManager.isAdvancedFeaturesAccepted() && (!advManager.hasAdvancedFeaturesExpired(advTimeoutHours))) {
            advancedEnabled = true;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (debug) {
            Log.d(TAG, "onDestroy");
        }
        if (adView != null) {
            adView.a();
            adView = null;
        }
        // The thread is interrupted and its reference cleared only while it is still running.
        // Clearing it makes that thread fail the identity check in DownloadXmlTask, so it never
        // posts to the handler.
        if (downloadXMLThread != null) {
            handler.removeCallbacks(downloadXMLThread);
            if (downloadXMLThread.isAlive()) {
                downloadXMLThread.interrupt();
                downloadXMLThread = null;
            }
            if (debug) {
                Log.d(TAG, "downloadXMLThread.interrupt()");
            }
        }
        if (rootView != null) rootView = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (debug) {
            Log.d(TAG, "onResume");
        }
        advHistoryEnabled = prefs.getBoolean("advHistory", false);
        if (debug) {
            Log.d(TAG, "ToggleAdvancedFeatures:bRCAdvancedFeatures:" + advHistoryEnabled);
        }
        // m_activity was set in onAttach, which precedes onResume, so the RewardedAds lookup gets
        // the hosting activity.
        boolean bRewardedAdsLoaded = RewardedAds.getInstance(this.m_activity).loaded;
        if (debug) {
            Log.d(TAG, "ToggleAdvancedFeatures:bRewardedAdsLoaded:" + bRewardedAdsLoaded);
        }
        if (debug) {
            Log.d(TAG, "ToggleAdvancedFeatures:isAdvancedFeaturesEnabled:" + advancedEnabled);
        }
        boolean bUserAcceptedAdvancedFeatures = advManager.isAdvancedFeaturesAccepted();
        if (debug) {
            Log.d(TAG, "ToggleAdvancedFeatures:bUserAcceptedAdvancedFeatures:" + bUserAcceptedAdvancedFeatures);
        }
        // Advanced state changes only when the advHistory preference is on, rewarded ads report
        // loaded, and the user has accepted. Otherwise the only effect is a debug log.
        if (advHistoryEnabled) {
            if (bRewardedAdsLoaded) {
                if (bUserAcceptedAdvancedFeatures) {
                    if (debug) {
                        Log.d(TAG, "ToggleAdvancedFeatures:longerHour:" + advManager.hasAdvancedFeaturesExpired(advTimeoutHours));
                    }
                    // Expired: acceptance is withdrawn, advanced mode goes off, draws are reloaded
                    // with the "100" file, and item 0 of the shared menu is shown again.
                    if (advManager.hasAdvancedFeaturesExpired(advTimeoutHours)) {
                        if (debug) {
                            Log.d(TAG, "ToggleAdvancedFeatures:timeOuted");
                        }
                        advManager.setAdvancedFeaturesAccepted(false);
                        advancedEnabled = false;
                        loadDraws();
                        Menu mainMenu = AppState.J;
                        if (mainMenu != null) {
                            mainMenu.getItem(0).setVisible(true);
                        }
                    } else {
                        // Not expired: reload and hide menu item 0 only on the switch from off to
                        // on. If advanced mode is already on, nothing reloads.
                        if (!advancedEnabled) {
                            advancedEnabled = true;
                            loadDraws();
                            Menu mainMenu = AppState.J;
                            if (mainMenu != null) {
                                mainMenu.getItem(0).setVisible(false);
                            }
                        }
                    }
                } else {
                    if (debug) {
                        Log.d(TAG, "ToggleAdvancedFeatures:User not accepted yet");
                    }
                }
            } else {
                if (debug) {
                    Log.d(TAG, "ToggleAdvancedFeatures:Rewarded Ads not loaded yet");
                }
            }
        }
        // This check runs independently of the advanced block above. A single onResume can
        // therefore call loadDraws twice, and the later call replaces downloadXMLThread so only
        // its result is shown.
        if (advManager.isAppStartedOverHours(1)) {
            if (debug) {
                Log.d(TAG, "appStartedOverMinutes:loadData");
            }
            advManager.setLastVisit(1);
            loadDraws();
        }
        if (adView != null) {
            adView.d();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (debug) {
            Log.d(TAG, "onPause");
        }
        if (adView != null) {
            adView.c();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (debug) {
            Log.d(TAG, "onDestroyView");
        }
        if (adView != null) {
            adView.removeAllViews();
        }
        // Nulling views makes any late download result skip drawing, while its progress-bar and
        // message handling also check for null.
        if (views != null) {
            views.historyTable.removeAllViews();
            views.adViewContainer.removeAllViews();
            views = null;
        }
    }

    /**
     * Builds a square ImageView of ballSize pixels for one number. For example, number "07" parses
     * to 7 and picks index 6 of the chosen list. A value outside 1..49 throws
     * IndexOutOfBoundsException, and a non-numeric string throws NumberFormatException.
     */
    public final void addBallImage(TableRow ballRow, String number, boolean isSpecial) {
        TableRow.LayoutParams params = new TableRow.LayoutParams(ballSize, ballSize);
        params.gravity = Gravity.CENTER;
        params.setMargins(0, rowMargin, 0, rowMargin);
        BitmapDrawable drawable = isSpecial ? this.specialBalls.get(Integer.parseInt(number) - 1) : this.balls.get(Integer.parseInt(number) - 1);
        ImageView imageView = new ImageView(m_activity);
        imageView.setImageDrawable(drawable);
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(params);
        ballRow.addView(imageView);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        if (debug) {
            Log.d(TAG, "onViewCreated");
        }

        if (views != null) {
            // The swipe indicator is cleared at once; download progress is shown by progressBar
            // instead.
            views.refreshLayout.setOnRefreshListener(() -> { loadDraws(); views.refreshLayout.setRefreshing(false); });

            // Position 0 is sequence order and position 1 is draw order, matching the drawOrder
            // flag read in onCreate.
            String[] items = new String[]{getString(net.gallatia.biglotto.R.string.lblSequenceOrder), getString(net.gallatia.biglotto.R.string.lblDrawOrder)};
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(m_activity, net.gallatia.biglotto.R.layout.spinner_item, items);
            adapter.setDropDownViewResource(net.gallatia.biglotto.R.layout.spinner_item);
            views.spinnerDrawOrder.setAdapter(adapter);
            if (drawOrder) {
                selectedSpinnerPosition = 1;
                views.spinnerDrawOrder.setSelection(1);
            } else {
                views.spinnerDrawOrder.setSelection(0, false);
            }
            views.spinnerDrawOrder.setOnItemSelectedListener(new SpinnerSelectionListener(this));
        }

        noDataMessage = getString(net.gallatia.biglotto.R.string.msgNoDataFound);
        // These must be set before the ball drawables below are built and before loadDraws runs,
        // because createBallDrawable reads ballFontSize and the handler reads the sizes and
        // colours.
        ballFontSize = (int) getResources().getDimension(net.gallatia.biglotto.R.dimen.BallFontSize);
        rowMargin = (int) getResources().getDimension(net.gallatia.biglotto.R.dimen.rowMargin);
        altRowColor = ContextCompat.getColor(app, net.gallatia.biglotto.R.color.altRowColor);
        textColor = ContextCompat.getColor(app, net.gallatia.biglotto.R.color.textColor);

        int defaultBallSizeFactor = getResources().getInteger(net.gallatia.biglotto.R.integer.BallScaleFactor_History);
        ballHelper = UiHelper.getInstance();
        // The default scale factor from resources is adjusted by UiHelper, then converted to a
        // pixel size used as both width and height of each ball.
        int ballSizeFactor = ballHelper.adjustForSize(defaultBallSizeFactor);
        ballSize = ballHelper.computeColumnWidth(ballSizeFactor, false);

        if (debug) {
            Log.d(TAG, "iDefaultBallSizeFactor" + defaultBallSizeFactor);
        }
        if (debug) {
            Log.d(TAG, "iBallSizeFactor:" + ballSizeFactor);
        }
        if (debug) {
            Log.d(TAG, "iBallSize:" + ballSize);
        }
        BallDrawables colors = BallDrawables.a();

        // Filled only when empty, so a recreated view reuses the drawables built on the first
        // pass. The ballFontSize in effect then is baked into the bitmaps.
        if (balls.isEmpty()) {
            int color = colors.b("A");
            for (int i = 1; i <= 49; i++) {
                String n = String.valueOf(i);
                // Zero-pads to two digits. For i = 7, "007".substring(1) gives "07"; for i = 12,
                // "0012".substring(2) gives "12".
                n = ("00" + i).substring(n.length());
                balls.add(createBallDrawable(n, color));
            }
        }

        if (specialBalls.isEmpty()) {
            int specialColor = colors.b("SPEC");
            for (int i = 1; i <= 49; i++) {
                String n = String.valueOf(i);
                n = ("00" + i).substring(n.length());
                specialBalls.add(createBallDrawable(n, specialColor));
            }
        }

        if (views != null) {
            if (adView != null) {
                adView.a();
            }
            adView = new AdView(this.m_activity);
            // The ad unit id is read from prefs under the key named by the history_id string,
            // falling back to the AdMob_latest_ID string.
            String adUnitId = this.prefs.getString(getString(net.gallatia.biglotto.R.string.history_id), getString(net.gallatia.biglotto.R.string.AdMob_latest_ID));
            if (debug) {
                Log.d(TAG, "sBannerID:history_id:" + adUnitId);
            }
            adView.setAdUnitId(adUnitId);
            // Posting to the container queues the banner task on the main thread to run after the
            // current pass, when the container is attached.
            views.adViewContainer.post(new HistoryBannerTask(1, this));
        }
        // Runs last, after every field the handler needs has been set.
        loadDraws();
    }

    public final void loadDraws() {
        // The file name is the chosen base plus advBonus when advancedEnabled is true, or "100"
        // otherwise, then ".xml". With advancedEnabled false the name always ends in "100.xml".
        String url = drawOrder ? "https://data.lottery.example/android/biglotto/xml/history_draworder_" : "https://data.lottery.example/android/biglotto/xml/history";
        url += advancedEnabled ? advBonus : "100";
        url += ".xml";
        if (debug) {
            Log.d(TAG, "sURL:" + url);
        }
        // When AppState.B is true, a new download thread starts and replaces any previous one.
        // Otherwise the no-internet dialog is shown and nothing is fetched.
        if (AppState.B) {
            if (views != null) views.progressBar.setVisibility(View.VISIBLE);
            downloadXMLThread = new Thread(new DownloadXmlTask(url));
            downloadXMLThread.start();
        } else {
            if (views != null) views.progressBar.setVisibility(View.INVISIBLE);
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_activity);
                builder.setTitle(net.gallatia.biglotto.R.string.msgError);
                builder.setMessage(getString(net.gallatia.biglotto.R.string.msgNoInternet));
                builder.setIcon(net.gallatia.biglotto.R.drawable.ic_nointernet);
                builder.setCancelable(false);
                builder.setNegativeButton("OK", new HistoryDialogDismissListener());
                builder.create().show();
            } catch (Exception ex) {
                if (debug) {
                    Log.e(TAG, "Show Dialog: " + ex.getMessage());
                }
            }
        }
    }

    /**
     * color is used as a drawable resource id, not an ARGB value. The decoded bitmap is copied to
     * a mutable ARGB_8888 bitmap so the canvas can draw on it.
     */
    public final BitmapDrawable createBallDrawable(String text, int color) {
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), color).copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(50.0f);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int fontSize = ballFontSize;
        // A negative configured size falls back to half the smaller side. For a 120x100 bitmap
        // that gives a text size of 50.
        if (fontSize < 0) {
            fontSize = Math.min(width, height) / 2;
        }
        paint.setTextSize(fontSize);
        Canvas bitmapCanvas = new Canvas(bitmap);
        Rect bounds = new Rect();
        bitmapCanvas.getClipBounds(bounds);
        int cHeight = bounds.height();
        int cWidth = bounds.width();
        // Alignment is switched to LEFT because the centring formula below measures from the
        // text's left edge.
        paint.setTextAlign(Paint.Align.LEFT);
        paint.getTextBounds(text, 0, text.length(), bounds);

        // center the number on the ball bitmap
        float x = cWidth / 2f - bounds.width() / 2f - bounds.left;
        // Example on a 100x100 canvas with text bounds left 2, width 40, height 30 and bottom 0: x
        // = 50 - 20 - 2 = 28 and y = 50 + 15 - 0 = 65. Subtracting left and bottom removes the
        // glyphs' offset from the drawing origin.
        float y = cHeight / 2f + bounds.height() / 2f - bounds.bottom;

        bitmapCanvas.drawText(text, x, y, paint);
        return new BitmapDrawable(getResources(), bitmap);
    }

    /**
     * Runs off the main thread and reports through handler, unless a later download has started.
     * what 1 carries a non-empty list, and what 0 covers an empty or null result or any exception.
     */
    public final class DownloadXmlTask implements Runnable {
        public final String url;

        public DownloadXmlTask(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            // The message is obtained before parsing, so the same message carries either outcome
            // to the handler.
            Message completeMsg = handler.obtainMessage();
            String tag = TAG;
            // try-with-resources closes the HTTP stream whether parsing succeeds or throws.
            try (InputStream stream = FirebasePerfUrlConnection.openStream(new URL(url))) {
                InputSource is = new InputSource(stream);
                SAXParserFactory spf = SAXParserFactory.newInstance();
                spf.setNamespaceAware(true);
                SAXParser sp = spf.newSAXParser();
                XMLReader xr = sp.getXMLReader();
                // do not resolve external entities from the downloaded document
                xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                HistoryHandler historyHandler = new HistoryHandler();
                xr.setContentHandler(historyHandler);
                xr.parse(is);
                // HistoryHandler collects records as the SAX parser calls it. Its draws list is
                // what the handler later displays and may reverse.
                List<HistoryData> draws = historyHandler.draws;
                if (draws != null && !draws.isEmpty()) {
                    completeMsg.what = 1;
                    completeMsg.obj = draws;
                    if (debug) {
                        Log.d(tag, "DownloadXMLTask:success");
                    }
                } else {
                    completeMsg.what = 0;
                    if (debug) {
                        Log.d(tag, "DownloadXMLTask:failed");
                    }
                }
                // Identity with the volatile field means a download that was superseded by a newer
                // loadDraws call, or cleared in onDestroy, drops its result.
                if (Thread.currentThread() == downloadXMLThread) completeMsg.sendToTarget();
            } catch (Exception ex) {
                completeMsg.what = 0;
                if (Thread.currentThread() == downloadXMLThread) completeMsg.sendToTarget();
                // Unlike the other logs, this error log is not gated by the debug flag.
                Log.e(tag, "DownloadXMLTask:" + ex.getMessage());
            }
        }
    }

}
