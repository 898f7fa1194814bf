/*
 * Downloads a combination-frequency XML feed on a background thread, parses it into CombData
 * records and shows them as a table of numbered ball pairs, with a banner ad and a pull-to-refresh
 * listener. The lifecycle order matters: onAttach caches the host activity and onCreate reads the
 * app and its preferences. onCreateView builds the binding and saves the inflater and container
 * that createLabel needs. onViewCreated loads colours, sizes and the 49 numbered ball images, then
 * calls startDownload. XmlDownloadTask posts one Message to mHandler on the main looper, and
 * mHandler rebuilds the table only while binding and hostActivity are still set; the teardown
 * methods null these fields so late callbacks skip UI work.
 */
package app.analysis;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.FragmentAnalysisCombinationBinding;
import app.lottery.CombData;
import app.lottery.CombHandler;

import com.google.android.gms.internal.ads.BallDrawables;
import com.google.android.gms.internal.ads.t1_2;
import com.google.android.gms.internal.ads.AppState;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import net.gallatia.biglotto.MyApp;
import net.gallatia.biglotto.R;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class AnalysisCombinationFragment extends Fragment {
    /**
     * Static and set in onViewCreated, so every instance shares the last value read.
     */
    public static String noDataMessage;
    /**
     * Backgrounds for pair cells: normalBackground is used where the matching curDraw part is "0"
     * and selectedBackground otherwise. Both are loaded in onViewCreated.
     */
    public Drawable normalBackground;
    public Drawable selectedBackground;

    public androidx.fragment.app.FragmentActivity hostActivity;
    public MyApp app;
    /**
     * container and inflater are saved by onCreateView only so that createLabel can inflate the
     * header labels and the frequency labels.
     */
    public ViewGroup container;
    public LayoutInflater inflater;
    public RelativeLayout rootLayout;

    /**
     * Copied from AppState.F once, when the instance is created. AnalysisAdListener reads this
     * same flag through its owner.
     */
    public final boolean debugEnabled = AppState.F;
    /**
     * Index n-1 holds the ball drawn with number n, so a pair value of 7 is shown with
     * ballImages.get(6). Values outside 1..49 have no image.
     */
    public final ArrayList<BitmapDrawable> ballImages = new ArrayList<>();
    /**
     * Resolved in onViewCreated. Data rows alternate between rowColorEven (row 0, 2, 4…) and
     * rowColorOdd, and headerColor fills the title row.
     */
    public int textColor, rowColorEven, rowColorOdd, headerColor;
    /**
     * Pixel sizes set in onViewCreated. iBallSize is the square ball image size and iBallFontSize
     * the number text size. rowMargin is the vertical cell margin and midRowMargin the horizontal
     * padding of each pair cell.
     */
    public int iBallSize, iBallFontSize, rowMargin, midRowMargin;
    public com.google.android.gms.ads.AdView adView;
    public FragmentAnalysisCombinationBinding binding;

    public Thread downloadXMLThread;
    public SharedPreferences prefs;

    // what 0: download failed, what 1: obj holds the parsed combinations
    public final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override // android.os.Handler
        public final void handleMessage(Message message) {
            // Message codes come from XmlDownloadTask; any other what value goes to the base
            // Handler. Every path, including that default one, ends at the progress bar step
            // below.
            int i = message.what;
            if (i != 0) {
                if (i != 1) {
                    super.handleMessage(message);
                } else {
                    Object obj = message.obj;
                    if (obj != null) {
                        if (hostActivity != null) {
                            // The cast relies on XmlDownloadTask putting only an ArrayList of
                            // CombData into obj when what is 1.
                            List<CombData> arrayListComb = (List<CombData>) obj;
                            // An empty list leaves the existing table and title untouched, though
                            // the spinner is still hidden below.
                            if (binding != null && !arrayListComb.isEmpty()) {

                                // Clearing first makes each result replace the previous rows
                                // instead of being appended to them.
                                binding.combinationTable.removeAllViews();

                                TableRow tableRowHeader = new TableRow(hostActivity);
                                TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(-1, -2);
                                layoutParams.gravity = 17;
                                tableRowHeader.setLayoutParams(layoutParams);
                                tableRowHeader.setBackgroundColor(headerColor);
                                // The header weights 0.25 and 0.75 match the frequency label and
                                // the nested pair table in every data row, so the columns line up.
                                TextView lblFreq = createLabel(getString(R.string.lblFreqTitle), 0.25f);
                                tableRowHeader.addView(lblFreq);
                                TextView lblPair = createLabel(getString(R.string.lblPairTitle), 0.75f);
                                tableRowHeader.addView(lblPair);

                                binding.combinationTable.addView(tableRowHeader);

                                int count = 0;

                                for (CombData combData : arrayListComb) {
                                    // count starts at 0, so the first data row gets rowColorEven.
                                    // After the loop, count is also the number shown in the title.
                                    int color = count % 2 == 0 ? rowColorEven : rowColorOdd;

                                    //First Column
                                    TableRow tableRowFreq = new TableRow(hostActivity);
                                    TableLayout.LayoutParams layoutParamsFreq = new TableLayout.LayoutParams(-1, -2);
                                    layoutParamsFreq.gravity = 8388627;
                                    tableRowFreq.setBackgroundColor(color);
                                    tableRowFreq.setPadding(1, rowMargin, 0, rowMargin);
                                    tableRowFreq.setLayoutParams(layoutParamsFreq);

                                    TextView tVFreqLayout = createLabel(combData.freq, 0.25f);

                                    tableRowFreq.addView(tVFreqLayout);


                                    //Second Column
                                    String[] arrPairsSplit = combData.pairs.split("#");
                                    String[] arrCurDrawSplit = combData.curDraw.split("#");

                                    // The pair column is a nested TableLayout weighted 0.75 inside
                                    // the data row. Pairs can wrap onto several sub-rows while the
                                    // frequency label keeps its 0.25 share.
                                    TableLayout pairTableLayout = new TableLayout(hostActivity);
                                    TableRow.LayoutParams layoutParamsPairTableLayout = new TableRow.LayoutParams(0, -2, 0.75f);
                                    layoutParamsPairTableLayout.gravity = 8388627;
                                    pairTableLayout.setLayoutParams(layoutParamsPairTableLayout);

                                    TableRow tableRow = new TableRow(hostActivity);
                                    int increment=0;

                                    // three pairs per row
                                    for (String currentPair: arrPairsSplit) {
                                        // A new sub-row starts before pairs 3, 6, 9 and so on.
                                        // With 7 pairs the sub-rows hold 3, 3 and 1 cells, and the
                                        // last one is added after the loop.
                                        if (increment % 3 == 0 && increment != 0){
                                            pairTableLayout.addView(tableRow);

                                            tableRow = new TableRow(hostActivity);
                                        }

                                        String curDrawValue = arrCurDrawSplit[increment];
                                        // Each pair is two numbers joined by '|', split at most
                                        // once. "5|12" gives two ball images, while a part without
                                        // '|' yields a cell with only its background.
                                        final String[] arrSplit = currentPair.split("\\|", 2);
                                        LinearLayout linearLayout = new LinearLayout(hostActivity);
                                        TableRow.LayoutParams layoutParams2 = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT);
                                        layoutParams2.setMargins(1, 1, 1, 1);
                                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                                        linearLayout.setLayoutParams(layoutParams2);
                                        // Only the exact string "0" gets normalBackground. Any
                                        // other value, such as "1", marks the pair with
                                        // selectedBackground.
                                        linearLayout.setBackground(curDrawValue.equals("0") ? normalBackground : selectedBackground);
                                        linearLayout.setPadding(midRowMargin, 1, midRowMargin, 1);
                                        if (arrSplit.length == 2) {
                                            for (String str : arrSplit) {
                                                ImageView imageView = new ImageView(hostActivity);
                                                imageView.setImageDrawable(ballImages.get(Integer.parseInt(str) - 1));
                                                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(iBallSize, iBallSize);
                                                layoutParams3.setMargins(1, rowMargin, 1, rowMargin);
                                                layoutParams3.gravity = 16;
                                                imageView.setLayoutParams(layoutParams3);
                                                imageView.setAdjustViewBounds(true);
                                                linearLayout.addView(imageView);
                                            }
                                        }
                                        tableRow.addView(linearLayout);
                                        increment++;
                                    }

                                    // Adds the last sub-row, possibly partial, which the loop only
                                    // ever replaces and never adds itself.
                                    pairTableLayout.addView(tableRow);
                                    tableRowFreq.addView(pairTableLayout);
                                    binding.combinationTable.addView(tableRowFreq);

                                    count++;
                                }

                                // The title format receives the row count; a feed with 12
                                // combinations shows 12.
                                binding.lblCombinationTitle.setText(String.format(getString(R.string.CombinationAnalysisTitle), Integer.valueOf(count)));
                            }
                        }
                    }
                }
            } else {
                // A failed download shows noDataMessage only while attached, and the table keeps
                // any rows from an earlier success.
                if (hostActivity != null) {
                    MyApp.showMessage(hostActivity, noDataMessage);
                }
            }
            // Runs for every message, so the spinner that startDownload showed is hidden after a
            // success, an empty result or a failure.
            if (binding != null) {
                binding.progressBar.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Inflates with the container and inflater saved in onCreateView, so it must not run before onCreateView. The weight
     * sets the column share: 0.25 and 0.75 here.
     */
    public final TextView createLabel(String str, float itemWeight) {
        // Passing container with attach set to false gives the inflated label parent-type layout
        // params without adding it to the parent. Those params are then replaced below.
        TextView tVSmall = (TextView) inflater.inflate(R.layout.label_medium, container, false);
        tVSmall.setText(str);
        tVSmall.setGravity(17);
        tVSmall.setTextColor(textColor);
        tVSmall.setTypeface(Typeface.DEFAULT_BOLD);
        // A width of 0 with a weight makes the row split its width by weight alone, so 0.25 and
        // 0.75 give a one-to-three split.
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, -2, itemWeight);
        layoutParams.setMargins(1, rowMargin, 1, rowMargin);
        layoutParams.gravity = 17;
        tVSmall.setLayoutParams(layoutParams);
        return tVSmall;
    }

    /**
     * Runs on downloadXMLThread. It fetches and parses the feed, then hands exactly one Message to
     * mHandler, so all view work happens on the main thread.
     */
    public final class XmlDownloadTask implements Runnable {

        @Override // java.lang.Runnable
        public void run() {
            // Obtained before the try so the catch block can still send a failure using the same
            // message object.
            Message sendObj = mHandler.obtainMessage();
            try (InputStream stream = FirebasePerfUrlConnection.openStream(
                    new URL("https://lotto-data.example/android/biglotto/xml/comb2.xml"))) {
                InputSource inputSource = new InputSource(stream);
                SAXParserFactory newInstance = SAXParserFactory.newInstance();
                newInstance.setNamespaceAware(true);
                XMLReader xmlReader = newInstance.newSAXParser().getXMLReader();
                // downloaded XML must not pull in external entities
                xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

                // CombHandler collects records into combs while parse runs. The list is read only
                // after parse returns.
                CombHandler combHandler = new CombHandler();
                xmlReader.setContentHandler(combHandler);
                xmlReader.parse(inputSource);
                ArrayList<CombData> arrayList = combHandler.combs;

                // A feed that parses but yields no records counts as a failure (what 0), the same
                // as an exception does.
                if (arrayList == null || arrayList.isEmpty()) {
                    sendObj.what = 0;
                    if (debugEnabled) {
                        Log.d("g9.i", "DownloadXMLTask:failed");
                    }
                } else {
                    sendObj.what = 1;
                    sendObj.obj = arrayList;
                    if (debugEnabled) {
                        Log.d("g9.i", "DownloadXMLTask:success");
                    }
                }
                sendObj.sendToTarget();
            } catch (Exception e) {
                // Any network or parsing failure is reported as what 0, so the handler still hides
                // the spinner and shows noDataMessage.
                sendObj.what = 0;
                sendObj.sendToTarget();
                Log.e("g9.i", "DownloadXMLTask:" + e.getMessage());
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (debugEnabled) {
            Log.d("g9.i", "onCreate");
        }
        // app and prefs are read here, so prefs is ready before onViewCreated reads the banner
        // unit id from it.
        app = MyApp.instance;
        prefs = this.app.prefs;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (debugEnabled) {
            Log.d("g9.i", "onCreateView");
        }

        View inflate = layoutInflater.inflate(R.layout.fragment_analysis_combination, viewGroup, false);
        // i tracks the id of the view being checked. If any of the five lookups comes back null,
        // the exception thrown at the end names that id's resource, and no binding is built.
        int i = R.id.ad_view_container;
        FrameLayout frameLayout = (FrameLayout) t1_2.d(inflate, R.id.ad_view_container);
        if (frameLayout != null) {
            i = R.id.combinationTable;
            TableLayout tableLayout = (TableLayout) t1_2.d(inflate, R.id.combinationTable);
            if (tableLayout != null) {
                i = R.id.lblCombinationTitle;
                TextView textView = (TextView) t1_2.d(inflate, R.id.lblCombinationTitle);
                if (textView != null) {
                    i = R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar) t1_2.d(inflate, R.id.progressBar);
                    if (progressBar != null) {
                        i = R.id.refreshLayout;
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) t1_2.d(inflate, R.id.refreshLayout);
                        if (swipeRefreshLayout != null) {

                            // The layout root must be a RelativeLayout. It becomes both the
                            // binding root and rootLayout.
                            RelativeLayout relativeLayout = (RelativeLayout) inflate;
                            binding = new FragmentAnalysisCombinationBinding(relativeLayout, frameLayout, tableLayout, textView, progressBar, swipeRefreshLayout);
                            rootLayout = relativeLayout;

                            // Saved only once every required view was found; createLabel depends
                            // on both.
                            this.container = viewGroup;
                            this.inflater = layoutInflater;
                            return inflate;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (debugEnabled) {
            Log.d("g9.i", "onDestroyView");
        }
        // binding is nulled so the handler and posted setup skip UI work once the view is gone.
        // The ad view itself is released in onDestroy.
        if (adView != null) adView.removeAllViews();
        if (binding != null) {
            binding.adViewContainer.removeAllViews();
            binding = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (debugEnabled) {
            Log.d("g9.i", "onPause");
        }
        // Skipped when no ad view exists, for example before onViewCreated has run or after
        // onDestroy has nulled it.
        if (adView != null) adView.c();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (debugEnabled) {
            Log.d("g9.i", "onResume");
        }
        if (adView != null) adView.d();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (debugEnabled) {
            Log.d("g9.i", "onViewCreated");
        }

        if (binding != null) {
            binding.refreshLayout.setOnRefreshListener(new MultiCallbackDelegate(this));
        }

        // getDimension returns pixels as a float, and the cast truncates, so 3.9 becomes 3.
        rowMargin = (int) getResources().getDimension(R.dimen.rowMargin);
        midRowMargin = (int) getResources().getDimension(R.dimen.midRowMargin);

        noDataMessage = getString(R.string.msgNoDataFound);

        textColor = ContextCompat.getColor(this.app, R.color.textColor);
        rowColorEven = ContextCompat.getColor(this.app, R.color.backgroundColor);
        rowColorOdd = ContextCompat.getColor(this.app, R.color.altRowColor);

        headerColor = ContextCompat.getColor(this.app, R.color.analysisGrey);

        selectedBackground = ResourcesCompat.getDrawable(getResources(), R.drawable.round_border_filled, null);
        normalBackground = ResourcesCompat.getDrawable(getResources(), R.drawable.grey_border, null);

        // The resource factor passes through UiHelper.adjustForSize and then computeColumnWidth,
        // and the result is the pixel size of each ball ImageView.
        int iDefaultBallSizeFactor = getResources().getInteger(R.integer.BallScaleFactor_History);
        int iBallSizeFactor = UiHelper.getInstance().adjustForSize(iDefaultBallSizeFactor);


        iBallSize = UiHelper.computeColumnWidth(iBallSizeFactor, true);
        iBallFontSize = (int) getResources().getDimension(R.dimen.BallFontSize);

        if (debugEnabled) {
            Log.d("g9.i", "iDefaultBallSizeFactor" + iDefaultBallSizeFactor);
        }
        if (debugEnabled) {
            Log.d("g9.i", "iBallSizeFactor:" + iBallSizeFactor);
        }
        if (debugEnabled) {
            Log.d("g9.i", "iBallSize:" + iBallSize);
        }

        if (binding != null) {

            if (adView != null) adView.a();
            // Each view creation replaces adView with a fresh AdView tied to hostActivity.
            adView = new com.google.android.gms.ads.AdView(hostActivity);

            // The banner unit id is read from prefs under the analysis_id string key. The
            // AdMob_latest_ID string is the fallback when that key is unset.
            String sBannerID = prefs.getString(getString(R.string.analysis_id),
                    getString(R.string.AdMob_latest_ID));

            if (debugEnabled) {
                StringBuilder append = new StringBuilder("sBannerID:").append("FragmentAnalysisCombination:");
                Log.d("g9.i", append.append(sBannerID).toString());
            }
            adView.setAdUnitId(sBannerID);
            // Posted to the container's queue, so BannerAdSetup runs after this method returns and
            // checks binding and hostActivity again first.
            binding.adViewContainer.post(new BannerAdSetup(this));
        }

        // Rebuilt on every call to onViewCreated. Clearing first keeps exactly 49 images.
        if (!ballImages.isEmpty()) {
            ballImages.clear();
        }
        // draws the numbers 1..49 onto copies of the ball image
        int logoResourceA = BallDrawables.a().b("A");
        if (ballImages.isEmpty()) {
            for (int i = 1; i <= 49; i++) {
                // Zero-pads to two digits. For i = 7, "007" minus its first character gives "07";
                // for i = 23, "0023" minus two characters gives "23".
                String str = ("00" + i).substring(Integer.toString(i).length());
                // Each pass decodes the resource again and copies it to a mutable ARGB_8888
                // bitmap, because a Canvas can only draw into a mutable bitmap.
                Bitmap bmp = BitmapFactory.decodeResource(getResources(),
                        logoResourceA).copy(Bitmap.Config.ARGB_8888, true);
                Paint paint = new Paint();
                paint.setColor(-1);
                paint.setAntiAlias(true);
                paint.setFakeBoldText(true);
                paint.setStyle(Paint.Style.FILL);
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setStrokeWidth(2.0f);
                int width = bmp.getWidth();
                int height = bmp.getHeight();
                int variableFontSize = iBallFontSize;
                // A negative BallFontSize dimension picks an automatic size. For a 120×100 bitmap,
                // the text size is 50 pixels.
                if (variableFontSize < 0) {
                    variableFontSize = Math.min(width, height) / 2;
                }
                paint.setTextSize(variableFontSize);
                Canvas canvas = new Canvas(bmp);
                // Subtracting the average of descent and ascent centres the glyphs vertically.
                // ascent is negative, so with ascent -30 and descent 8 the baseline sits 11 pixels
                // below the middle.
                canvas.drawText(str, width / 2.0f, (height / 2.0f) - ((paint.descent() + paint.ascent()) / 2.0f), paint);
                this.ballImages.add(new BitmapDrawable(getResources(), bmp));
            }
        }
        // Every view creation starts a new download, and this runs only after the images and
        // colours the handler needs are ready.
        startDownload();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (debugEnabled) {
            Log.d("g9.i", "onDetach");
        }
        // Drops the bitmaps while detached; onViewCreated rebuilds them before any new table is
        // drawn.
        if (!ballImages.isEmpty()) {
            ballImages.clear();
        }
        hostActivity = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (debugEnabled) {
            Log.d("g9.i", "===================g9.i===================");
            Log.d("g9.i", "onAttach");
        }
        // Cached for the handler and the error dialog, and cleared again in onDetach.
        hostActivity = requireActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (debugEnabled) {
            Log.d("g9.i", "onDestroy");
        }
        // The ad view is released here, after onDestroyView has already emptied the container that
        // held it.
        if (adView != null) {
            adView.a();
            adView = null;
        }
        if (downloadXMLThread != null) {
            mHandler.removeCallbacks(downloadXMLThread);
            if (downloadXMLThread.isAlive()) {
                downloadXMLThread.interrupt();
                downloadXMLThread = null;
            }
            if (debugEnabled) {
                Log.d("g9.i", "downloadXMLThread.interrupt()");
            }
        }
        if (rootLayout != null) {
            rootLayout = null;
        }
    }

    public final void startDownload() {
        if (debugEnabled) {
            Log.d("g9.i", "sURL:https://lotto-data.example/android/biglotto/xml/comb2.xml");
        }
        // When AppState.B is false, hides the spinner, shows the non-cancelable msgNoInternet dialog
        // and starts no download.
        if (!AppState.B) {
            if (binding != null) {
                binding.progressBar.setVisibility(View.INVISIBLE);
            }
            try {
                // hostActivity is the dialog's Context. Any failure while building or showing the
                // dialog is logged, and the method still returns without downloading.
                AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
                builder.setTitle(R.string.msgError);
                builder.setMessage(getString(R.string.msgNoInternet));
                builder.setIcon(R.drawable.ic_nointernet);
                builder.setCancelable(false);
                builder.setNegativeButton("OK", new DialogDismissListener());

                AlertDialog msgDialog = builder.create();
                msgDialog.show();
            } catch (Exception e) {
                Log.e("g9.i", "Show Dialog: " + e.getMessage());
            }
            return;
        }
        if (binding != null) {
            // The spinner shown here is hidden by mHandler once the worker's message arrives.
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        // Each call starts a new thread. The field keeps only the latest one for onDestroy to interrupt.
        downloadXMLThread = new Thread(new XmlDownloadTask());
        downloadXMLThread.start();
    }
}
