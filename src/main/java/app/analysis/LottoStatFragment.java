/*
 * Shows hot and cold statistics for one lottery tab: it downloads an XML list of per-ball counts
 * on a worker thread and a chart image through Picasso, then draws balls and counts into a table.
 * The tab string passed to newInstance picks both download addresses. onCreateView binds the
 * views, and onViewCreated reads sizes, colors and the banner settings before calling loadData.
 * loadData starts XmlDownloadTask, which posts a Message to handler, and handler rebuilds
 * statTable on the main thread. binding and hostActivity are shared by these steps and are cleared
 * in onDestroyView and onDetach, so handler checks them before touching the UI.
 */
package app.analysis;

import android.annotation.SuppressLint;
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
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ortiz.touchview.TouchImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import net.gallatia.biglotto.MyApp;
import net.gallatia.biglotto.R;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import databinding.StatLayout;
import app.lottery.StatData;
import app.lottery.StatHandler;

public class LottoStatFragment extends Fragment {
    /**
     * Tab key taken from the fragment arguments in onCreate and appended to both download
     * addresses; Java string concatenation turns a null tab into the text "null".
     */
    public String tab;
    /**
     * Set in onCreateView only when every required view is found, and set back to null in
     * onDestroyView; loadData and the handler check it before touching any view.
     */
    public StatLayout binding;

    /**
     * Thread running the latest XmlDownloadTask; each loadData call replaces it with a new thread,
     * and onDestroy interrupts it if it is still alive.
     */
    public Thread workerThread;
    public MyApp app;
    public SharedPreferences prefs;

    public static final int TAG_DEFAULT_NONE = 0;

    public UiHelper ballHelper;

    /**
     * Kept from onCreateView so the handler can inflate label_medium text views with the same
     * parent, which supplies their layout parameters without attaching them.
     */
    public LayoutInflater inflater;
    public ViewGroup container;
    /**
     * Read once in onViewCreated and reused for every ball and label the handler builds; iBallSize
     * is the pixel side of each ball image and iScreenWidth the chart width passed to Picasso.
     */
    public int iBallImageId,
            iRowMargin,
            iScreenWidth,
            iBallSize,
            iBallFontSize,
            iBlueColor,
            iRedColor;
    public String strNoData;
    public Drawable roundBorder;

    /**
     * Current pair of rows: the top one receives ball images and the bottom one the matching open
     * and unopen counts; both are replaced at every seventh entry.
     */
    public TableRow currentRowTop, currentRowBottom;
    /**
     * Kept in a field so onDestroy can cancel the request; Picasso holds targets only weakly, so a
     * target without another strong reference could be collected before the image arrives.
     */
    public BitmapCallback chartTarget;
    public androidx.fragment.app.FragmentActivity hostActivity;
    public RelativeLayout rootView;
    public ViewPager2 chartPager;

    public com.google.android.gms.ads.AdView adView;

    // log
    public final String TAG = LottoStatFragment.class.getName();
    /**
     * Copied from AppState.F when the fragment is built; every Log call in this class is guarded
     * by it.
     */
    public final boolean D = AppState.F;

    /**
     * Zoom last read from imgChart, at view creation and again in onPause; 1.0 means the chart is
     * not zoomed.
     */
    public float chartZoom;

    // Create a fragment for the given tab
    public static LottoStatFragment newInstance(String tab) {
        // The tab goes into the arguments Bundle rather than a field, so the framework hands it
        // back when it recreates the fragment.
        LottoStatFragment fragment = new LottoStatFragment();
        Bundle args = new Bundle();
        args.putString("tab", tab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (D) {
            Log.d(TAG, "===================" + TAG + "===================");
            Log.d(TAG, "onAttach");
        }
        // hostActivity is used as the context for every view built in the handler and is cleared
        // again in onDetach().
        hostActivity = requireActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // app and prefs must be set here, before onViewCreated reads the banner unit id from
        // prefs.
        app = MyApp.instance;

        // Get the tab argument
        Bundle bundle;
        // Without arguments, tab stays null.
        if ((bundle = getArguments()) != null) {
            tab = bundle.getString("tab");
        }
        prefs = app.prefs;
        if (D) Log.d(TAG, "===================" + TAG + "(" + tab + ")===================");
        if (D) Log.d(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (D) Log.d(TAG, "onCreateView");

        // Inflated without attaching; the fragment framework adds the returned root to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_stat, container, false);
        RelativeLayout root = (RelativeLayout) view;

        // Bind the required child views; the id of the first missing one is reported
        int id = R.id.ad_view_container;
        // Each lookup first stores its id, so when one returns null the nested checks fall through
        // with id naming that view, and the exception below reports its resource name. scrollView1
        // and stattmpTable are only checked for presence and are not kept in binding.
        FrameLayout adViewContainer = (FrameLayout) t1_2.d(view, R.id.ad_view_container);
        if (adViewContainer != null) {
            id = R.id.imgChart;
            TouchImageView imgChart = (TouchImageView) t1_2.d(view, R.id.imgChart);
            if (imgChart != null) {
                id = R.id.progressBar;
                ProgressBar progressBar = (ProgressBar) t1_2.d(view, R.id.progressBar);
                if (progressBar != null) {
                    id = R.id.refreshLayout;
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) t1_2.d(view, R.id.refreshLayout);
                    if (refreshLayout != null) {
                        id = R.id.scrollView1;
                        if ((ScrollView) t1_2.d(view, R.id.scrollView1) != null) {
                            id = R.id.statTable;
                            TableLayout statTable = (TableLayout) t1_2.d(view, R.id.statTable);
                            if (statTable != null) {
                                id = R.id.stattmpTable;
                                if ((LinearLayout) t1_2.d(view, R.id.stattmpTable) != null) {
                                    id = R.id.tvAvgOpen;
                                    TextView tvAvgOpen = (TextView) t1_2.d(view, R.id.tvAvgOpen);
                                    if (tvAvgOpen != null) {
                                        id = R.id.tvAvgUnopen;
                                        TextView tvAvgUnopen = (TextView) t1_2.d(view, R.id.tvAvgUnopen);
                                        if (tvAvgUnopen != null) {
                                            binding = new StatLayout(root, adViewContainer, imgChart, progressBar,
                                                    refreshLayout, statTable, tvAvgOpen, tvAvgUnopen);
                                            // rootView is the starting point of the walk up to the
                                            // enclosing ViewPager2 in onPause.
                                            rootView = root;
                                            this.container = container;
                                            this.inflater = inflater;
                                            return root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; for example, a layout without tvAvgUnopen
        // gives a message ending with that view's resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (D) Log.d(TAG, "onViewCreated");
        if (binding != null) {
            // Stretching all columns lets the ball cells of each row share the table width evenly.
            binding.statTable.setStretchAllColumns(true);

            // Pull-to-refresh restarts both downloads; the swipe spinner is stopped at once, and
            // progressBar shows progress instead until the handler hides it.
            binding.refreshLayout.setOnRefreshListener(() -> { loadData(); binding.refreshLayout.setRefreshing(false); });

            chartZoom = binding.imgChart.getCurrentZoom();

            // handle touch on chart
            binding.imgChart.setOnTouchListener(new ChartTouchListener(LottoStatFragment.this));
        }
        // Get the row margin
        iRowMargin = (int) getResources().getDimension(R.dimen.rowMargin);

        // Get red and blue color
        iRedColor = getResources().getColor(R.color.redTextColor);
        iBlueColor = getResources().getColor(R.color.blueTextColor);

        // Get the no data found message
        strNoData = getString(R.string.msgNoDataFound);

        // Get screen width
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and later the width is the window bounds minus the left and right system
            // bar insets, whether or not the bars are showing; for example, 1080 px bounds with no
            // side insets give 1080.
            android.view.WindowMetrics metrics = ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getCurrentWindowMetrics();
            android.graphics.Insets insets = metrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            iScreenWidth = metrics.getBounds().width() - insets.left - insets.right;
        } else {
            // Older releases use the display metrics width, which does not subtract insets.
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);
            iScreenWidth = metrics.widthPixels;
        }

        // Get ball image
        iBallImageId = BallDrawables.a().b("A");

        // Get round border drawable
        roundBorder = androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.round_border_filled, null);

        // Ball size from the scale factor
        int iDefaultBallSizeFactor = getResources().getInteger(R.integer.BallScaleFactor_HotCool);
        // A negative value here makes the handler fall back to half of the shorter side of the
        // ball bitmap.
        iBallFontSize = (int) getResources().getDimension(R.dimen.BallFontSize);
        ballHelper = UiHelper.getInstance();
        // The integer scale factor is passed through adjustForSize and then computeColumnWidth to
        // get the pixel side of each ball image.
        int iBallSizeFactor = ballHelper.adjustForSize(iDefaultBallSizeFactor);
        iBallSize = ballHelper.computeColumnWidth(iBallSizeFactor, false);
        if (D) Log.d(TAG, "iDefaultBallSizeFactor" + iDefaultBallSizeFactor);
        if (D) Log.d(TAG, "iBallSizeFactor:" + iBallSizeFactor);
        if (D) Log.d(TAG, "iBallSize: " + iBallSize);

        if (binding != null) {
            // Any earlier adView has a() called on it before being replaced, the same call onDestroy()
            // makes on it.
            if (adView != null) adView.a();
            // Create adView
            adView = new com.google.android.gms.ads.AdView(hostActivity);

            // Get the stored last ad
            String sBannerID = prefs.getString(getString(R.string.analysis_id), getString(R.string.AdMob_latest_ID));

            if (D) Log.d(TAG, "sBannerID:history_id:" + sBannerID);
            // The unit id comes from prefs under the analysis_id key, falling back to the
            // AdMob_latest_ID string when nothing is stored. StatBannerTask is posted to the
            // container rather than run directly, so it runs later on the UI thread.
            adView.setAdUnitId(sBannerID);

            // Assign to layout
            binding.adViewContainer.post(new x7.StatBannerTask(2, LottoStatFragment.this));
        }

        // Called last because the download code needs iScreenWidth, and the handler needs the
        // sizes, colors, ball image and strNoData set above.
        loadData();
    }

    public void loadData() {
        // Compose the URL
        String urlString = "https://apps.lotto-stats.example/android/biglotto/xml/hotcool_" + tab + ".xml";
        // Both addresses end with the tab string, so each tab fetches its own XML and its own
        // chart image.
        String imgURLString = "https://apps.lotto-stats.example/android/biglotto/xml/new_bigchart" + tab + ".png";
        if (D) Log.d(TAG, "sURL:" + urlString);
        if (D) Log.d(TAG, "sURL:" + imgURLString);

        // Start the XML download for the tab
        if (AppState.B) {
            // progressBar is shown before the download starts and is hidden by the handler on
            // either result.
            if (binding != null) {
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            // The XML parse runs on its own thread, and its only way back to the UI is the Message
            // it posts to handler.
            workerThread = new Thread(new LottoStatFragment.XmlDownloadTask(urlString));
            workerThread.start();

            if (binding != null) {
                // Each call makes a new target that replaces the previous one, so onDestroy can
                // cancel only the latest request.
                chartTarget = new BitmapCallback(LottoStatFragment.this);
                RequestCreator request;
                // resize with a height of 0 lets Picasso choose the height that keeps the image's
                // aspect ratio at the screen width. NO_STORE on both policies keeps this chart
                // from being written into Picasso's memory and disk caches.
                if (iScreenWidth > 0) {
                    // Custom width
                    if (D) Log.d(TAG, "chart needs resize");
                    request = Picasso.get().load(imgURLString);
                    request.memoryPolicy(MemoryPolicy.NO_STORE);
                    request.networkPolicy(NetworkPolicy.NO_STORE);
                    request.resize(iScreenWidth, 0);
                } else {
                    // Fit the width
                    if (D) Log.d(TAG, "chart use fit");
                    // Taken when iScreenWidth is 0 or negative.
                    request = Picasso.get().load(imgURLString);
                    request.memoryPolicy(MemoryPolicy.NO_STORE);
                    request.networkPolicy(NetworkPolicy.NO_STORE);
                    request.fit();
                }

                // Load the chart into the target, from the memory cache when possible
                BitmapCallback target = chartTarget;
                request.into(target);
            }
        } else {
            // Show the network alert message box
            try {
                // Any exception while building or showing the dialog is logged when D is set and
                // then swallowed, and progressBar is still hidden afterwards.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(hostActivity);
                // Create alert dialog
                alertDialog.setTitle(R.string.msgError);
                alertDialog.setMessage(getString(R.string.msgNoInternet));
                alertDialog.setIcon(R.drawable.ic_nointernet);
                alertDialog.setCancelable(false);

                // Close on click Ok; Delegate method to StatDialogDismissListener object
                alertDialog.setNegativeButton("OK", new StatDialogDismissListener());

                // Create and display the dialog
                AlertDialog alert = alertDialog.create();
                alert.show();
            } catch (Exception e) {
                if (D) Log.e(TAG, "Show Dialog: " + e.getMessage());
            }
            if (binding != null) {
                binding.progressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (D) Log.d(TAG, "onResume (" + tab + ")");
        // Resume the banner ad
        if (adView != null) {
            adView.d();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (D) Log.d(TAG, "onPause (" + tab + ")");
        // The zoom is read before any reset, so the log line and the check below see the user's
        // value.
        chartZoom = binding.imgChart.getCurrentZoom();
        if (D) Log.d(TAG, "onPause:" + tab + ":fZoom:" + chartZoom);

        // A zoomed chart is reset to 1.0 and user input on the enclosing ViewPager2 and on AppState.I
        // is switched back on.
        if (chartZoom != 1.0F) {
            if (D) Log.d(TAG, tab + ":trying to reset fZoom " + chartZoom);
            binding.imgChart.setZoom(1.0f);

            // Find the enclosing ViewPager2 and re-enable swiping
            View nextTarget = rootView;
            ViewPager2 chartViewPager = null;
            // Walks up from rootView one parent at a time until it finds a ViewPager2; reaching
            // the top of the hierarchy yields null, which ends the loop with chartViewPager still
            // null.
            do {
                nextTarget = (View) nextTarget.getParent();
                if (nextTarget instanceof ViewPager2) {
                    chartViewPager = (ViewPager2) nextTarget;
                    break;
                }
            } while (nextTarget != null);

            if (chartViewPager != null) {
                chartViewPager.setUserInputEnabled(true);
            } else {
                if (D) Log.d(TAG, "chartViewPager is NULL");
            }

            AppState.I.setUserInputEnabled(true);
        }

        // Pause the banner ad
        if (adView != null) {
            adView.c();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (D) Log.d(TAG, "onDestroyView (" + tab + ")");

        // The adView object itself lives on until onDestroy; here only the children of adView and
        // of its container are removed.
        if (adView != null) adView.removeAllViews();
        if (binding != null) {
            binding.adViewContainer.removeAllViews();
            // Clearing the drawable, resource and background drops the chart bitmap before binding
            // is nulled. With binding null, later handler messages skip all view work.
            binding.imgChart.setImageDrawable(null);
            binding.imgChart.setImageResource(0);
            binding.imgChart.setBackground(null);
            binding = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (D) Log.d(TAG, "onDestroy (" + tab + ")");
        // Cancel or remove the banner ad
        if (adView != null) {
            adView.a();
            adView = null;
        }

        // Stop loading the chart image once the fragment is destroyed
        if (chartTarget != null) {
            // Cancels the chart request tied to chartTarget, so its callback does not arrive after
            // destruction.
            Picasso.get().cancelRequest(chartTarget);
        }
        // The worker is interrupted only while it is alive, and the field is cleared only in that
        // case; a finished thread keeps its reference.
        if (workerThread != null) {
            handler.removeCallbacks(workerThread);
            if (workerThread.isAlive()) {
                workerThread.interrupt();
                workerThread = null;
            }
        }
        if (rootView != null) {
            rootView = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (D) Log.d(TAG, "onDetach (" + tab + ")");

        hostActivity = null;
    }

    // Handler to process the download execution
    public final Handler handler = new Handler(Looper.getMainLooper()) {

        // The handler is built on the main looper, so table building runs on the UI thread
        // whichever thread sent the message. what 0 means failure, and what 1 means obj holds a
        // non-empty List of StatData; any other code goes to the default Handler behavior.
        @Override
        public void handleMessage(Message msg) {
            // progressBar is hidden for every message, success or failure, as long as the views
            // still exist.
            if (binding != null) {
                binding.progressBar.setVisibility(View.INVISIBLE);
            }
            switch (msg.what) {
                case 0:
                    // If failed, display the message
                    if (hostActivity != null) {
                        // The failure message needs a live activity; after onDetach it is silently
                        // dropped.
                        app.showMessage(hostActivity, strNoData);
                    }
                    break;
                case 1:
                    List<StatData> lottoStats = (List<StatData>) msg.obj;
                    if (lottoStats != null) {
                        if (!lottoStats.isEmpty()) {
                            if (binding != null) {
                                if (!lottoStats.isEmpty()) {
                                    if (ballHelper != null) ballHelper = UiHelper.getInstance();
                                    double[] dOpen, dUnOpen;
                                    int iOpenTotal = 0,
                                            iUnOpenTotal = 0,
                                            iAvgOpen,
                                            iAvgUnOpen,
                                            iCounter = 0;

                                    // Old rows are removed first, so a refresh replaces the table
                                    // instead of appending to it.
                                    binding.statTable.removeAllViews();
                                    // One slot per entry: with 49 entries iCounter runs from 0 to
                                    // 48, which exactly fills the 49-slot arrays.
                                    dOpen = new double[49];
                                    dUnOpen = new double[49];
                                    // One LayoutParams object is shared by both count labels of
                                    // every entry; a width of 0 with weight 0.5 splits each cell
                                    // evenly between the open and unopen counts.
                                    LinearLayout.LayoutParams df = new LinearLayout.LayoutParams
                                            (0,
                                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                                    df.weight = 0.5f;
                                    df.gravity = Gravity.CENTER_HORIZONTAL;
                                    LinearLayout colLL;
                                    LinearLayout.LayoutParams colLLPars;

                                    LinearLayout rowLL;
                                    TableRow.LayoutParams rowLLPars = new TableRow.LayoutParams
                                            (TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);

                                    TextView tv;

                                    TableLayout.LayoutParams rowPars = new TableLayout.LayoutParams
                                            (TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);

                                    double dMax = 0.0f;

                                    for (StatData lottoStat : lottoStats) {
                                        // Every seventh entry starts a new pair of rows. For
                                        // example, 49 entries start rows at entries 0, 7, 14 and
                                        // so on up to 42, which gives seven pairs and fourteen
                                        // TableRows.
                                        if (iCounter % 7 == 0) {
                                            // New row
                                            currentRowTop = new TableRow(hostActivity);
                                            currentRowTop.setLayoutParams(rowPars);

                                            currentRowBottom = new TableRow(hostActivity);
                                            currentRowBottom.setLayoutParams(rowPars);

                                            binding.statTable.addView(currentRowTop);
                                            binding.statTable.addView(currentRowBottom);
                                        }

                                        // Number of ball
                                        String strNo = lottoStat.ballNo;

                                        ViewGroup parentLL = currentRowTop;

                                        // decodeResource returns an immutable bitmap and a Canvas
                                        // needs a mutable one, so a mutable ARGB_8888 copy is made
                                        // for each ball before its number is drawn.
                                        Bitmap bitmap = BitmapFactory
                                                .decodeResource(getResources(), iBallImageId)
                                                .copy(Bitmap.Config.ARGB_8888, true);

                                        // Text paint
                                        Paint paint = new Paint();
                                        paint.setColor(Color.WHITE);
                                        paint.setAntiAlias(true);
                                        paint.setFakeBoldText(true);
                                        paint.setStyle(Paint.Style.FILL);
                                        paint.setTypeface(Typeface.DEFAULT_BOLD);
                                        paint.setTextAlign(Paint.Align.CENTER);

                                        paint.setStrokeWidth(50);

                                        // get proper text size
                                        int iCanvasWidth = bitmap.getWidth();
                                        int iCanvasHeight = bitmap.getHeight();

                                        int iFontSize = iBallFontSize;

                                        // If ball_font_size was returned as < 0 then set this as half canvas min-side
                                        if (iFontSize < 0) {
                                            // For example, a 120 by 100 px ball bitmap gives a
                                            // font size of 50.
                                            iFontSize = Math.min(iCanvasWidth, iCanvasHeight) / 2;
                                        }
                                        paint.setTextSize(iFontSize);

                                        Canvas canvas = new Canvas(bitmap);
                                        // draw text to the Canvas center
                                        Rect bounds = new Rect();
                                        // With no clip set, the clip bounds cover the whole
                                        // bitmap; iCH takes their width and iCW their height.
                                        canvas.getClipBounds(bounds);
                                        int iCW = bounds.height();
                                        int iCH = bounds.width();

                                        paint.setTextAlign(Paint.Align.LEFT);
                                        // Centers the number using its measured bounds: x is half
                                        // the canvas width minus half the text width and its left
                                        // offset, and y is half the height plus half the text
                                        // height minus its bottom. For example, a 100 px square
                                        // canvas with text bounds left 2, width 40, height 30 and
                                        // bottom 0 gives x 28 and y 65.
                                        paint.getTextBounds(strNo, 0, strNo.length(), bounds);
                                        float iX = iCH / 2.0f - bounds.width() / 2.0f - bounds.left;
                                        float iY = iCW / 2.0f + bounds.height() / 2.0f - bounds.bottom;
                                        canvas.drawText(strNo, iX, iY, paint);

                                        BitmapDrawable ballImg = new BitmapDrawable(getResources(), bitmap);

                                        // strHit is the unopen count; a value of exactly "0" gives
                                        // the cell the roundBorder background.
                                        String strHit = lottoStat.unopen;

                                        colLL = new LinearLayout(hostActivity);
                                        // setup layout parameters
                                        TableRow.LayoutParams lp_ = new TableRow.LayoutParams
                                                (TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                                        lp_.setMargins(1, iRowMargin, 1, 1);
                                        colLL.setLayoutParams(lp_);
                                        colLL.setGravity(Gravity.CENTER);

                                        // Each ball is a square of iBallSize pixels, with
                                        // iRowMargin above and below it.
                                        colLLPars = new LinearLayout.LayoutParams(iBallSize, iBallSize);
                                        colLLPars.gravity = Gravity.CENTER;
                                        colLLPars.setMargins(0, iRowMargin, 0, iRowMargin);

                                        ImageView colIV = new ImageView(hostActivity);
                                        colIV.setImageDrawable(ballImg);
                                        colIV.setLayoutParams(colLLPars);
                                        colIV.setAdjustViewBounds(true);
                                        if (strHit.equalsIgnoreCase("0")) {
                                            colLL.setBackground(roundBorder);
                                        }
                                        colLL.addView(colIV);
                                        parentLL.addView(colLL);

                                        rowLL = new LinearLayout(hostActivity);
                                        rowLL.setLayoutParams(rowLLPars);
                                        rowLL.setOrientation(LinearLayout.HORIZONTAL);

                                        // Open count
                                        tv = (TextView) inflater.inflate(R.layout.label_medium, container, false);
                                        df.setMargins(1, 0, 1, 0);
                                        tv.setLayoutParams(df);
                                        tv.setText(lottoStat.open);
                                        tv.setTextColor(iRedColor);
                                        // A hotOpen of "Yes", in any letter case, inverts the
                                        // label to a red background with white text; hotUnopen
                                        // does the same in blue below.
                                        if (lottoStat.hotOpen.equalsIgnoreCase("Yes")) {
                                            tv.setBackgroundColor(iRedColor);
                                            tv.setTextColor(Color.WHITE);
                                        }
                                        tv.setGravity(Gravity.CENTER);
                                        // open and unopen must be numeric strings.
                                        // Double.parseDouble here and Integer.parseInt below throw
                                        // NumberFormatException otherwise, and the totals need
                                        // plain integers such as "12".
                                        dOpen[iCounter] = Double.parseDouble(lottoStat.open);
                                        rowLL.addView(tv);

                                        // Unopen count
                                        tv = (TextView) inflater.inflate(R.layout.label_medium, container, false);
                                        df.setMargins(1, 0, 1, 0);
                                        tv.setLayoutParams(df);
                                        tv.setText(lottoStat.unopen);
                                        tv.setTextColor(iBlueColor);
                                        if (lottoStat.hotUnopen.equalsIgnoreCase("Yes")) {
                                            tv.setBackgroundColor(iBlueColor);
                                            tv.setTextColor(Color.WHITE);
                                        }
                                        tv.setGravity(Gravity.CENTER);
                                        dUnOpen[iCounter] = Double.parseDouble(lottoStat.unopen);
                                        rowLL.addView(tv);

                                        if (dUnOpen[iCounter] > dMax) {
                                            dMax = dUnOpen[iCounter];
                                        }
                                        if (dOpen[iCounter] > dMax) {
                                            dMax = dOpen[iCounter];
                                        }
                                        currentRowBottom.addView(rowLL);

                                        iCounter++;
                                        // Totals are kept as ints for the averages below.
                                        iOpenTotal += Integer.parseInt(lottoStat.open);
                                        iUnOpenTotal += Integer.parseInt(lottoStat.unopen);
                                    }

                                    // The totals are divided by 49 whatever the list size, using
                                    // integer division; for example, an open total of 1000 gives
                                    // an average of 20.
                                    iAvgOpen = iOpenTotal / 49;
                                    iAvgUnOpen = iUnOpenTotal / 49;
                                    // The averages are put into the stat_avgopen and
                                    // stat_avgunopen strings with String.format, so each string
                                    // needs a placeholder that accepts an int.
                                    ballHelper.setHtmlText(binding.tvAvgOpen, String.format(getString(R.string.stat_avgopen), iAvgOpen));
                                    ballHelper.setHtmlText(binding.tvAvgUnopen, String.format(getString(R.string.stat_avgunopen), iAvgUnOpen));

                                }
                            }
                        }
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    /**
     * Downloads the statistics XML off the UI thread and posts the result to the handler.
     */
    public final class XmlDownloadTask implements Runnable {
        public final String url;

        /**
         * @param url URL of the statistics XML
         */
        public XmlDownloadTask(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            // The Message is taken from handler before any work, so both the success path and the
            // catch block can send it.
            Message msg = handler.obtainMessage();
            boolean bReturn;
            // try-with-resources closes the stream after parsing, or when any exception is thrown.
            try (InputStream stream = FirebasePerfUrlConnection.openStream(new URL(url))) {
                InputSource is = new InputSource(stream);

                SAXParserFactory spf = SAXParserFactory.newInstance();
                spf.setNamespaceAware(true);
                SAXParser sp = spf.newSAXParser();

                XMLReader xr = sp.getXMLReader();
                // Do not resolve external entities
                try {
                    // A parser without these features throws SAXException here; the exception is
                    // ignored and parsing continues with the parser's defaults.
                    xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (SAXException e) {
                    // Parser does not support these features
                }
                StatHandler statHandler = new StatHandler();
                xr.setContentHandler(statHandler);
                // Parsing blocks this worker thread while StatHandler collects the entries into
                // its data list.
                xr.parse(is);

                ArrayList<StatData> statList = null;
                if (statHandler != null) {
                    // Success needs a non-null, non-empty list; a document with no entries is
                    // reported as what 0, the same as a network error.
                    if ((statList = statHandler.data) != null && !statList.isEmpty()) {
                        bReturn = true;
                    } else {
                        bReturn = false;
                    }
                } else {
                    bReturn = false;
                }

                if (bReturn) {
                    msg.what = 1;
                    // The list itself goes to the handler as obj, and the handler casts it back to
                    // a List of StatData.
                    msg.obj = statList;
                    if (D) {
                        Log.d(TAG, tab + ":DownloadXMLTask:success");
                    }
                } else {
                    msg.what = 0;
                    if (D) {
                        Log.d(TAG, tab + ":DownloadXMLTask:failed");
                    }
                }
                msg.sendToTarget();
            } catch (Exception e) {
                // Any failure, whether from a malformed address, the network or the parser, is
                // reported as what 0, so the handler shows strNoData.
                msg.what = 0;
                msg.sendToTarget();
                if (D) Log.e(TAG, "DownloadXMLTask:" + e.getMessage());
            }
        }

    }
}
