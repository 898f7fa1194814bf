/*
 * Downloads a shop list as XML on a background thread and shows it as a striped three-column
 * table, with a banner ad in the view's ad container. loadData starts a ShopDownloadTask, which
 * parses the feed with ShopHandler and posts one message to uiHandler on the main looper: what 1
 * carries the non-empty shop list, and what 0 means there is no data or some error occurred.
 * uiHandler hides the progress bar, then either rebuilds the table through addCell or shows
 * noDataMessage. onViewCreated reads colors, margin and message text before the first loadData.
 * Later reloads come from pull-to-refresh or from a resume that passes the refreshScheduler check.
 */
package app.analysis;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.AppState;
import com.google.android.gms.internal.ads.AppState;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import app.lottery.ShopData;
import app.lottery.ShopHandler;
import databinding.ShopBinding;

import net.gallatia.biglotto.MyApp;
import net.gallatia.biglotto.R;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class ShopFragment extends Fragment {

    public static final int DEFAULT_MODE = 0;
    public final String tag = ShopFragment.class.getName();
    /**
     * Copied once from AppState.F when the fragment is constructed. It gates every Log call in
     * this class, including the copy read by ShopDownloadTask.
     */
    public final boolean debugEnabled = AppState.F;
    public ShopBinding binding;
    public com.google.android.gms.ads.AdView adView;
    public androidx.fragment.app.FragmentActivity activity;
    /**
     * Pixel size of R.dimen.rowMargin, truncated to int in onViewCreated. It sets the header row
     * margins and the padding of every cell.
     */
    public int rowMargin;
    public MyApp app;
    public int altRowColor;
    public LayoutInflater inflater;
    public int textColor;
    public int headerColor;
    public String noDataMessage;
    /**
     * Holds the most recently started download thread. Each loadData call overwrites it with a new
     * one.
     */
    public Thread loaderThread;
    /**
     * Stripe counter. It is reset to 1 for each table rebuild and goes up once per data row.
     */
    public int rowIndex;
    public SharedPreferences prefs;
    public RelativeLayout rootLayout;
    public ViewGroup container;
    public AppPrefs refreshScheduler;
    /**
     * Bound to the main looper, so the table is built on the UI thread even though messages arrive
     * from ShopDownloadTask's thread.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public final void handleMessage(Message msg) {

            // Hidden first for every message, so both outcomes end the spinner that loadData
            // showed. The binding check covers a message that arrives after onDestroyView has
            // nulled it.
            if (binding != null)
                binding.progressBar.setVisibility(View.INVISIBLE);

            switch (msg.what) {
                case 0:
                    // activity is null after onDetach, so a late no-data message is dropped
                    // instead of shown.
                    if (activity != null)
                        app.showMessage(activity, noDataMessage);
                    break;
                case 1:
                    Object obj = msg.obj;
                    if (obj != null) {
                        // The cast is unchecked. ShopDownloadTask only sends what 1 with
                        // shophandler.shops as obj.
                        List<ShopData> shopsList = (List<ShopData>) obj;
                        if (!shopsList.isEmpty()) {

                            if (binding != null) {
                                rowIndex = 1;
                                // Clearing first makes a reload replace the old rows instead of
                                // appending below them.
                                binding.shopTable.removeAllViews();

                                // header row
                                TableLayout tableLayout = binding.shopTable;
                                TableRow tableRow = new TableRow(activity);
                                tableRow.setBackgroundColor(headerColor);

                                TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
                                        TableRow.LayoutParams.MATCH_PARENT,
                                        TableRow.LayoutParams.WRAP_CONTENT
                                );
                                // The header row gets rowMargin on the left, top and right and no
                                // bottom margin. Data rows below use a fixed 5.
                                layoutParams.setMargins(rowMargin, rowMargin, rowMargin, 0);
                                tableRow.setLayoutParams(layoutParams);
                                addCell(getString(R.string.lbl_shopdrawnodate), tableRow, Gravity.CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
                                addCell(getString(R.string.lbl_shopname), tableRow, Gravity.CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
                                addCell(getString(R.string.lbl_shopaddress), tableRow, Gravity.START | Gravity.CENTER_VERTICAL, Color.BLACK, Typeface.DEFAULT_BOLD);
                                tableLayout.addView(tableRow);
                                // end header row

                                for (ShopData currentShop : shopsList) {

                                    tableLayout = binding.shopTable;
                                    tableRow = new TableRow(activity);

                                    // rowIndex starts at 1, so the first data row (1 % 2 == 1)
                                    // stays plain and the second (2 % 2 == 0) gets altRowColor.
                                    // Every even-numbered data row is striped.
                                    if (rowIndex % 2 == 0) // alternate row background
                                        tableRow.setBackgroundColor(altRowColor);
                                    rowIndex++;

                                    // set row margins
                                    layoutParams = new TableRow.LayoutParams(
                                            TableRow.LayoutParams.MATCH_PARENT,
                                            TableRow.LayoutParams.WRAP_CONTENT
                                    );
                                    layoutParams.setMargins(5, 5, 5, 0);
                                    tableRow.setLayoutParams(layoutParams);

                                    // Draw number and draw date share one cell, on two lines.
                                    addCell(currentShop.drawNo + "\n" + currentShop.drawDate, tableRow, Gravity.CENTER, textColor, Typeface.DEFAULT);
                                    addCell(currentShop.shopName, tableRow, Gravity.CENTER, textColor, Typeface.DEFAULT);
                                    // Province, city and address are joined with no separator into
                                    // one left-aligned cell.
                                    addCell(currentShop.shopProvince + currentShop.shopCity + currentShop.shopAdd, tableRow, Gravity.START | Gravity.CENTER_VERTICAL, textColor, Typeface.DEFAULT);
                                    tableLayout.addView(tableRow);
                                }
                            }
                        }
                    }
                    break;
                default:
                    // Any other what value goes to Handler's default handleMessage, which does
                    // nothing.
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (debugEnabled) Log.d(tag, "onCreate");

        app = MyApp.instance;
        // onViewCreated later reads the banner id from these prefs.
        prefs = app.prefs;

        refreshScheduler = AppPrefs.getInstance();
        // onResume reloads only when isAppStartedOverHours(4) returns true, and then makes this
        // same setLastVisit(4) call. This first call runs before onViewCreated's initial load.
        refreshScheduler.setLastVisit(4);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (debugEnabled)
            Log.d(tag, "onCreateView");

        // Inflated without attaching; the fragment manager adds the view. The root must be a
        // RelativeLayout for the cast below to succeed.
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        binding = ShopBinding.bind(view);
        this.rootLayout = (RelativeLayout) view;
        // addCell needs the kept inflater and container, because uiHandler builds cells long after
        // this method returns.
        this.inflater = inflater;
        this.container = container;

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        if (debugEnabled) Log.d(tag, "onViewCreated");

        if (binding != null)
            binding.refreshLayout.setOnRefreshListener(() -> { loadData(); binding.refreshLayout.setRefreshing(false); });

        textColor = ContextCompat.getColor(app, R.color.textColor);
        altRowColor = ContextCompat.getColor(app, R.color.altRowColor);
        headerColor = ContextCompat.getColor(app, R.color.subHeaderColor);
        noDataMessage = getString(R.string.msgNoDataFound);
        rowMargin = (int) getResources().getDimension(R.dimen.rowMargin);

        if (binding != null) {

            // If an adView is left over from an earlier view, adView.a() is called on it before it
            // is replaced.
            if (adView != null)
                adView.a();

            // activity was set in onAttach, which the fragment lifecycle runs before
            // onViewCreated.
            adView = new com.google.android.gms.ads.AdView(activity);
            // The banner id is read from prefs under the R.string.shops_id key. If that key is
            // unset, R.string.AdMob_latest_ID is used.
            final String sBannerID = prefs.getString(getString(R.string.shops_id), getString(R.string.AdMob_latest_ID));
            if (debugEnabled) Log.d(tag, "sBannerID:history_id:" + sBannerID);

            adView.setAdUnitId(sBannerID);
            // Ad size, listener and request are deferred to a later UI pass with post. The null
            // checks cover the view being destroyed before the posted block runs.
            binding.adViewContainer.post(() -> {
                if (binding != null && adView != null) {
                    adView.setAdSize(app.getAdSize());
                    adView.setAdListener(new FragmentAdListener(this));
                    adView.b(new AdRequest(new AdRequest.Builder()));
                    binding.adViewContainer.addView(adView);
                }
            });
        }

        // Runs after the colors and message text above are set, since uiHandler uses them as soon
        // as the download finishes.
        loadData();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        if (debugEnabled) {
            Log.d(tag, "===================" + tag + "===================");
            Log.d(tag, "onAttach");
        }
        // Kept for dialogs, table rows and the ad view until onDetach clears it.
        activity = requireActivity();
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (debugEnabled) Log.d(tag, "onResume");

        // Re-enables user swiping on the ViewPager2 held in AppState.I, if it is set, each time
        // this page resumes.
        ViewPager2 pager2 = AppState.I;
        if (pager2 != null)
            pager2.setUserInputEnabled(true);

        boolean appStartedOverHours = refreshScheduler
                .isAppStartedOverHours(4);

        if (appStartedOverHours) {
            if (debugEnabled) Log.d(tag, "appStartedOverHours:loadData");
            refreshScheduler.setLastVisit(4);
            loadData();
        }

        if (adView != null)
            adView.d();
    }

    @Override
    public final void onPause() {
        super.onPause();

        if (debugEnabled)
            Log.d(tag, "onPause");

        if (adView != null)
            adView.c();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        if (debugEnabled)
            Log.d(tag, "onDestroyView");

        if (adView != null)
            adView.removeAllViews();

        if (binding != null) {
            // Once binding is null, uiHandler and the posted ad block both skip view work. adView
            // itself is kept until onDestroy.
            binding.adViewContainer.removeAllViews();
            binding = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (debugEnabled) Log.d(tag, "onDestroy");

        uiHandler.removeCallbacks(loaderThread);
        // Only a thread that is still running is interrupted and cleared. A finished thread stays
        // referenced.
        if (this.loaderThread != null && this.loaderThread.isAlive()) {
            this.loaderThread.interrupt();
            this.loaderThread = null;
        }

        if (adView != null) {
            adView.a();
            adView = null;
        }

        if (rootLayout != null)
            rootLayout = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        if (debugEnabled) Log.d(tag, "onDetach");
        activity = null;
    }

    /**
     * Appends one text cell to tableRow. It relies on inflater and container from onCreateView, so it works
     * only after the view exists.
     */
    public final void addCell(String cellNumText, TableRow tableRow, int alignText, int color, Typeface typeface) {

        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT
        );
        layoutParams.gravity = Gravity.CENTER_VERTICAL;

        // Inflated with container only as the parent for layout params. The next lines replace
        // those params with TableRow params and apply padding, color and typeface.
        TextView textView = (TextView) inflater.inflate(R.layout.label_small, container, false);
        textView.setText(cellNumText);
        textView.setGravity(alignText);
        textView.setLayoutParams(layoutParams);
        textView.setPadding(rowMargin, rowMargin, rowMargin, rowMargin);
        textView.setTextColor(color);
        textView.setTypeface(typeface);
        tableRow.addView(textView);
    }

    /**
     * If AppState.B holds, shows the progress bar and starts a new download thread. Otherwise it hides
     * the bar and shows a non-cancelable alert.
     */
    public final void loadData() {
        if (debugEnabled) Log.d(tag, "sURL:https://apps.lotto-data.example/android/biglotto/xml/shops_20.xml");

        // check internet
        if (AppState.B) {
            if (binding != null)
                binding.progressBar.setVisibility(View.VISIBLE);
            // The progress bar stays visible until uiHandler receives this thread's message.
            loaderThread = new Thread(new ShopDownloadTask());
            loaderThread.start();
        } else {
            if (binding != null)
                binding.progressBar.setVisibility(View.INVISIBLE);
            // Building or showing the alert happens inside try, so any exception, including from
            // getString, is only logged and loadData does not throw here.
            try {
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                alert.setTitle(R.string.msgError);
                alert.setMessage(getString(R.string.msgNoInternet));
                alert.setIcon(R.drawable.ic_nointernet);
                alert.setCancelable(false);
                alert.setNegativeButton("OK", new ShopDialogDismissListener());
                alert.create().show();

            } catch (Exception e) {
                if (debugEnabled) Log.e(tag, "Show Dialog: " + e.getMessage());
            }
        }
    }

    public final class ShopDownloadTask implements Runnable {

        @Override
        public final void run() {

            final Handler handler = uiHandler;
            String tag = ShopFragment.this.tag;
            boolean debugEnabled = ShopFragment.this.debugEnabled;
            // Obtained from uiHandler, so sendToTarget delivers the message there, on the main
            // looper.
            Message msg = handler.obtainMessage();

            // background thread to get data from the internet
            try (InputStream stream = FirebasePerfUrlConnection.openStream(new URL("https://apps.lotto-data.example/android/biglotto/xml/shops_20.xml"))) {
                InputSource inputSource = new InputSource(stream);
                SAXParserFactory factory = SAXParserFactory.newInstance();
                factory.setNamespaceAware(true);
                SAXParser parser = factory.newSAXParser();
                XMLReader xmlreader = parser.getXMLReader();
                ShopHandler shophandler = new ShopHandler();

                // ShopHandler receives the parse events and collects the results in its shops
                // list.
                xmlreader.setContentHandler(shophandler);
                xmlreader.parse(inputSource);

                // A null or empty list is reported like a failure. The existing table is then left
                // as it is, instead of being cleared down to a bare header.
                if (shophandler.shops != null && !shophandler.shops.isEmpty()) {
                    msg.what = 1;
                    msg.obj = shophandler.shops;
                    if (debugEnabled) Log.d(tag, "DownloadXMLTask:success");
                } else {
                    msg.what = 0;
                    if (debugEnabled) Log.d(tag, "DownloadXMLTask:failed");
                }

                msg.sendToTarget();

            } catch (Exception e) { // Possible exceptions are MalformedURLException, ParserConfigurationException, SAXException, IOException
                // On an error, what 0 makes uiHandler hide the progress bar and, if the fragment
                // is still attached, show noDataMessage.
                msg.what = 0;
                msg.sendToTarget();
                if (debugEnabled) Log.e(tag, "DownloadXMLTask:" + e.getMessage());
            }

        }
    }
}
