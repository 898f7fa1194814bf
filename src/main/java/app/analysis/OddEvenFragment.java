/*
 * Downloads an XML file of odd/even draw statistics on a background thread and shows it as a table
 * of ball images and statistic rows, with a banner ad above it. The parsed list goes from
 * DownloadTask through messageHandler, which runs on the main looper, to addBallImageRow and
 * addStatRow; those in turn use addBallImage and createLabel. The builders read shared state that
 * the lifecycle sets in order: onAttach sets activity, onCreateView sets binding, inflater and
 * container, and onViewCreated loads colors, sizes, labels and ball images before its first
 * loadData call. Late messages are dropped once onDetach or onDestroyView clear activity or
 * binding.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.internal.ads.BallDrawables;
import com.google.android.gms.internal.ads.t1_2;
import com.google.android.gms.internal.ads.AppState;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import net.gallatia.biglotto.MyApp;
import net.gallatia.biglotto.R;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import com.google.android.gms.ads.AdView;
import app.databinding.OddEvenBinding;
import app.lottery.OddEvenData;
import app.lottery.OddEvenHandler;

public class OddEvenFragment extends Fragment
{
	public AdView adView;
	public MyApp app;
	public FragmentActivity activity;
	public OddEvenBinding binding;
	public RelativeLayout rootLayout;

	/**
	 * Vertical margin in pixels, from a dimension resource, for ball rows, ball images and labels.
	 */
	public int rowMargin;
	public String noDataMessage;
	public SharedPreferences prefs;
	public static final boolean DEBUG = AppState.F;

	public Thread downloadThread;
	public LayoutInflater inflater;
	public ViewGroup container;
	public int ballSize;
	public int ballFontSize;
	/**
	 * Drawable resource ids that addBallImage passes to BitmapFactory.decodeResource.
	 */
	public int oddBallImage, evenBallImage;
	public int textColor, highlightColor, greyColor;

	/**
	 * Static, so every instance shares the strings that the latest onViewCreated loaded.
	 */
	public static String drawPropLabel;
	public static String drawFreqLabel;
	public static String actualFreqLabel;
	public static String lastOccurLabel;
	public static String oddShortForm, evenShortForm;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(DEBUG) Log.d("g9.r", "onCreate");
		app = MyApp.instance;
		prefs = app.prefs;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		if(DEBUG) Log.d("g9.r", "onCreateView");
		View root = inflater.inflate(R.layout.fragment_analysis_oddeven, container, false);
		// every view is required; the id of the first missing one is reported
		int missingId = R.id.ad_view_container;
		FrameLayout adViewContainer = (FrameLayout) t1_2.d(root, R.id.ad_view_container);
		if(adViewContainer != null)
		{
			missingId = R.id.oddevenTable;
			TableLayout oddevenTable = (TableLayout) t1_2.d(root, R.id.oddevenTable);
			if(oddevenTable != null)
			{
				missingId = R.id.progressBar;
				ProgressBar progressBar = (ProgressBar) t1_2.d(root, R.id.progressBar);
				if(progressBar != null)
				{
					missingId = R.id.refreshLayout;
					SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) t1_2.d(root, R.id.refreshLayout);
					if(refreshLayout != null)
					{
						RelativeLayout layout = (RelativeLayout) root;
						binding = new OddEvenBinding(layout, adViewContainer, oddevenTable, progressBar, refreshLayout);
						rootLayout = layout;
						// inflater and container are kept because createLabel inflates every label
						// with them long after this call returns.
						this.container = container;
						this.inflater = inflater;
						return layout;
					}
				}
			}
		}
		String resourceName = root.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState)
	{
		if(DEBUG) Log.d("g9.r", "onViewCreated");
		if(binding != null)
		{
			// The swipe spinner is stopped as soon as the download starts, so the progress bar
			// that loadData shows is the only loading cue.
			SwipeRefreshLayout.OnRefreshListener listener = () -> { loadData(); binding.refreshLayout.setRefreshing(false); };
			binding.refreshLayout.setOnRefreshListener(listener);
		}
		rowMargin = (int) getResources().getDimension(R.dimen.rowMargin);
		noDataMessage = getString(R.string.msgNoDataFound);

		textColor = ContextCompat.getColor(app, R.color.textColor);
		highlightColor = ContextCompat.getColor(app, R.color.curBallColor);
		greyColor = ContextCompat.getColor(app, R.color.analysisGrey);

        drawPropLabel = getString(R.string.lblOddEvenDrawProp);
		drawFreqLabel = getString(R.string.lblOddEvenDrawFreq);
		actualFreqLabel = getString(R.string.lblOddEvenDrawActualFreq);
        lastOccurLabel = getString(R.string.lblOddEvenLastOccur);
        oddShortForm = getString(R.string.oddShortForm);
        evenShortForm = getString(R.string.evenShortForm);

        int iDefaultBallSizeFactor = getResources().getInteger(R.integer.BallScaleFactor_HotCool);
        // The row width comes from the integer scale factor, adjusted for screen size; the debug
        // logs below print all three values.
        int iBallSizeFactor = UiHelper.getInstance().adjustForSize(iDefaultBallSizeFactor);
        ballSize = UiHelper.computeColumnWidth(iBallSizeFactor, true);
        ballFontSize = (int) getResources().getDimension(R.dimen.BallFontSize);
        if(DEBUG) Log.d("g9.r", "iDefaultBallSizeFactor" + iDefaultBallSizeFactor);
		if(DEBUG) Log.d("g9.r", "iBallSizeFactor:" + iBallSizeFactor);
		if(DEBUG) Log.d("g9.r", "iBallSize:" + ballSize);

		BallDrawables ballObj = BallDrawables.a();

		oddBallImage = ballObj.b("A");
		evenBallImage = ballObj.b("SPEC");

		// for Ad only
		if(binding != null)
		{
			if(adView != null)
			{
				adView.a();
			}

			// Create an ad.
			adView = new AdView(activity);
			// The ad unit id is read from prefs under a key given by a string resource, with a
			// second resource as the fallback.
			String sBannerID = prefs.getString(getString(R.string.analysis_id), getString(R.string.AdMob_latest_ID));
			if(DEBUG) Log.d("g9.r", "sBannerID:history_id:" + sBannerID);
			adView.setAdUnitId(sBannerID);

			// Posting to the container defers loading the banner until the container has been laid
			// out.
			binding.adViewContainer.post(new BannerLoadRunnable(this));
		}
		loadData();
	}

	/**
	 * Runs on the main thread because it is bound to the main looper, so views may be changed here
	 * although messages come from the download thread. what 0 shows the no-data message, and what
	 * 1 carries the parsed List<OddEvenData>.
	 */
	public final Handler messageHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
				case 0: // Error
					if(activity != null)
					{
						app.showMessage(activity, noDataMessage);
					}
					break;
				case 1: // OK
					if(msg.obj == null || activity == null)
					{
						break;
					}
					@SuppressWarnings("unchecked") List<OddEvenData> oddEvenDatas = (List<OddEvenData>) msg.obj;
					// An empty list leaves the current table in place.
					if(binding == null || oddEvenDatas.isEmpty())
					{
						break;
					}
					// The table is cleared first so a refresh replaces the rows instead of
					// appending to them.
					binding.oddevenTable.removeAllViews();
                    boolean bLastRow;
					for(OddEvenData data : oddEvenDatas)
					{
                        // display ball images
                        bLastRow = data.lastOccur.equals("0");
						addBallImageRow(binding.oddevenTable, data.comb, bLastRow);

						// display statistics
						addStatRow(binding.oddevenTable, drawPropLabel, data.statProp);
						addStatRow(binding.oddevenTable, drawFreqLabel, data.statDraws);
						addStatRow(binding.oddevenTable, actualFreqLabel, data.actualDraws);
						addStatRow(binding.oddevenTable, lastOccurLabel, data.lastOccur);
					}
					break;
				default:
					super.handleMessage(msg);
			}
			// Reached after every message, error or success, so the progress bar shown by loadData
			// is always hidden.
			if(binding != null)
			{
				binding.progressBar.setVisibility(View.INVISIBLE);
			}
		}
	};

	/**
	 * comb must hold two integers split by "|", odd count first. For "3|2", three odd balls and
	 * then two even balls go into one row. A comb with no "|" leaves picks with a single element,
	 * so picks[1] throws, and a non-numeric part throws NumberFormatException.
	 */
	private void addBallImageRow(TableLayout table, String comb, boolean bLastRow)
	{
		TableRow rowBall = new TableRow(activity);
		int ballImage;

		String[] picks = comb.split("\\|", 2);

        if(Integer.parseInt(picks[0]) > 0)
        {
            ballImage = oddBallImage;
            for(int i=0; i<Integer.parseInt(picks[0]); i++)
			{
                addBallImage(ballImage, rowBall, oddShortForm);
            }
        }

        if(Integer.parseInt(picks[1]) > 0)
        {
            ballImage = evenBallImage;
            for(int i=0; i<Integer.parseInt(picks[1]); i++)
			{
                addBallImage(ballImage, rowBall, evenShortForm);
            }
        }
		rowBall.setBackgroundColor(bLastRow ? highlightColor : greyColor);

		TableRow.LayoutParams ballRowParam = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
		// Zero weight with wrap-content sizing makes the row as wide as its balls.
		ballRowParam.setMargins(1, rowMargin, 5, rowMargin);
		rowBall.setLayoutParams(ballRowParam);
		table.addView(rowBall);
	}

	/**
	 * Decodes the ball drawable into a mutable ARGB_8888 copy so that Canvas can draw the short
	 * form on it, then adds it to the row as a ballSize square.
	 */
	public final void addBallImage(int iBallImage, TableRow rowBall, String showStr)
	{
		ImageView img = new ImageView(activity);
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), iBallImage).copy(Bitmap.Config.ARGB_8888, true);
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setFakeBoldText(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setTextAlign(Paint.Align.CENTER);
		float fStrokeWidth = 2;
		paint.setStrokeWidth(fStrokeWidth);
		int iBallWidth = bitmap.getWidth();
		int iBallHeight = bitmap.getHeight();
		// A negative ballFontSize selects half the shorter side: an 80x100 bitmap gives 40.
		int iDefaultFontSize = ballFontSize < 0 ? Math.min(iBallWidth, iBallHeight)/2 : ballFontSize;
		paint.setTextSize(iDefaultFontSize);
		Canvas canvas = new Canvas(bitmap);
		Rect bounds = new Rect();
		canvas.getClipBounds(bounds);
		// Despite the names, these hold the full height and width; the drawText call halves them.
		int iCenterY = bounds.height(); //height of image
		int iCenterX = bounds.width();  //width of image

		paint.setTextAlign(Paint.Align.LEFT);
		// bounds is reused: it now holds the text box, measured from the baseline, not the clip.
		paint.getTextBounds(showStr, 0, showStr.length(), bounds);
		// Centers the text box, using the offsets of its left and bottom edges. For a 100x100
		// bitmap and text bounds with left 2, width 40, height 30 and bottom 0, x = 50 - 20 - 2 =
		// 28 and y = 50 + 15 - 0 = 65.
		canvas.drawText(showStr, (float)iCenterX / 2.0f - (float)bounds.width() / 2.0f - bounds.left, (float)iCenterY / 2.0f + (float)bounds.height() / 2.0f - bounds.bottom, paint);

		final BitmapDrawable d = new BitmapDrawable(getResources(), bitmap);
		img.setImageDrawable(d);
		TableRow.LayoutParams param = new TableRow.LayoutParams(ballSize, ballSize);
		param.setMargins(0, rowMargin,0,rowMargin);
		param.gravity = Gravity.CENTER_VERTICAL;
		img.setLayoutParams(param);
		img.setAdjustViewBounds(true);
		rowBall.addView(img);
	}

	/**
	 * Adds one row with the label spanning three columns and the value spanning two.
	 */
	public final void addStatRow(TableLayout table, String label, String statValue)
	{
		TableRow rowStat = new TableRow(activity);
		TableRow.LayoutParams rowParam = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);

		TextView labelView = createLabel(label, 3);
		rowStat.addView(labelView);
		// A value of "-1" is shown as the localized never-drawn text instead of the number.
		statValue = statValue.equals("-1")? getString(R.string.OddEvenNeverDraw): statValue;
		labelView = createLabel(statValue, 2);
		rowStat.addView(labelView);

		rowStat.setLayoutParams(rowParam);
		table.addView(rowStat);
	}

	/**
	 * Inflates label_small without attaching it, since attachToRoot is false, then replaces its
	 * layout params. Weight 1 shares the row width among labels.
	 */
	public final TextView createLabel(String text, int iSpan)
	{
        TextView tvLabel = (TextView) inflater.inflate(R.layout.label_small, container, false);

		tvLabel.setText(text);
		tvLabel.setGravity(Gravity.CENTER);
        tvLabel.setTextColor(textColor);
        tvLabel.setTypeface(Typeface.DEFAULT);
		TableRow.LayoutParams rowParam = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
		rowParam.setMargins(1, rowMargin, 1, rowMargin);
		// Zero or a negative span keeps the TableRow default of one column.
		if(iSpan > 0)
		{
			rowParam.span = iSpan;
		}
		tvLabel.setLayoutParams(rowParam);
		return tvLabel;
	}

	/**
	 * Called from onViewCreated and from each swipe refresh. Each call with AppState.B set starts
	 * a new thread and replaces the downloadThread reference.
	 */
	public final void loadData()
	{
		String sUrl = "https://lotto-data.example/android/biglotto/xml/oddeven_100.xml";
		if(DEBUG) Log.d("g9.r", "sURL:" + sUrl);

		// When AppState.B is false, no download starts and a non-cancelable dialog is shown instead.
		if(AppState.B)
		{
			if(binding != null)
			{
				binding.progressBar.setVisibility(View.VISIBLE);
			}
			downloadThread = new Thread(new DownloadTask());
			downloadThread.start();
		}
		else
		{
			// The dialog is built with activity, which onDetach sets to null. Any failure to show
			// it is caught and logged so that the progress bar below is still hidden.
			try
			{
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
				alertDialogBuilder.setTitle(R.string.msgError);
				alertDialogBuilder.setMessage(getString(R.string.msgNoInternet));
				alertDialogBuilder.setIcon(R.drawable.ic_nointernet);
				alertDialogBuilder.setCancelable(false);
				alertDialogBuilder.setNegativeButton("OK", new DismissDialogListener());
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
			}
			catch(Exception e)
			{
				Log.e("g9.r", "Show Dialog: " + e.getMessage());
			}
			if(binding != null)
			{
				binding.progressBar.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Fetches and parses the XML off the main thread and reports the outcome to messageHandler.
	 */
	public final class DownloadTask implements Runnable
	{
		@Override
		public final void run()
		{
			String xmlPath = "https://lotto-data.example/android/biglotto/xml/oddeven_100.xml";
			// The message is obtained before the try so the catch block can send it as an error.
			Message msg = messageHandler.obtainMessage();
			try (InputStream is = FirebasePerfUrlConnection.openStream(new java.net.URL(xmlPath)))
			{
				InputSource src = new InputSource(is);
				SAXParserFactory spf = SAXParserFactory.newInstance();
				spf.setNamespaceAware(true);
				SAXParser sp = spf.newSAXParser();
				XMLReader xp = sp.getXMLReader();
				try
				{
					// External entities are turned off so the parsed document cannot pull in other
					// resources.
					xp.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xp.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				}
				catch(SAXException ignored)
				{
					// the parser does not know these features
				}
				OddEvenHandler contentHandler = new OddEvenHandler();
				xp.setContentHandler(contentHandler);
				xp.parse(src);

				// A null or empty list counts as a failure (what 0), so the handler shows the
				// no-data message instead of an empty table.
				if(contentHandler.oddEvens != null && !contentHandler.oddEvens.isEmpty())
				{
					msg.what = 1;
					msg.obj = contentHandler.oddEvens;
					if(DEBUG) Log.d("g9.r", "DownloadXMLTask:success");
				}
				else
				{
					msg.what = 0;
					if(DEBUG) Log.d("g9.r", "DownloadXMLTask:failed");
				}
				msg.sendToTarget();
			}
			catch(Exception e)
			{
				msg.what = 0;
				msg.sendToTarget();
				Log.e("g9.r", "DownloadXMLTask:" + e);
			}
		}
	}

	@Override
	public final void onAttach(Context context)
	{
		super.onAttach(context);
		if(DEBUG) Log.d("g9.r", "===================" + "g9.r" + "===================");
		if(DEBUG) Log.d("g9.r", "onAttach");
		// requireActivity throws if the fragment has no host activity; onDetach clears this
		// reference.
		activity = requireActivity();
	}

	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		if(DEBUG) Log.d("g9.r", "onDestroy");
		if(adView != null)
		{
			adView.a();
			adView = null;
		}
		// Interrupting and dropping the reference happen only while the thread is still running; a
		// finished thread stays referenced.
		if(downloadThread != null)
		{
			messageHandler.removeCallbacks(downloadThread);
			if(downloadThread.isAlive())
			{
				downloadThread.interrupt();
				downloadThread = null;
			}
			if(DEBUG) Log.d("g9.r", "downloadXMLThread.interrupt()");
		}
	}

	@Override
	public final void onDestroyView()
	{
		super.onDestroyView();
		if(DEBUG) Log.d("g9.r", "onDestroyView");
		if(binding != null)
		{
			// Views are removed from the ad container and binding is cleared, so messages that
			// arrive later skip the table and progress bar through their null checks.
			binding.adViewContainer.removeAllViews();
			binding = null;
		}
		if(rootLayout != null)
		{
			rootLayout = null;
		}
	}

	@Override
	public final void onDetach()
	{
		super.onDetach();
		if(DEBUG) Log.d("g9.r", "onDetach");
		activity = null;
	}

	@Override
	public final void onPause()
	{
		super.onPause();
		if(DEBUG) Log.d("g9.r", "onPause");
		if(adView != null)
		{
			adView.c();
		}
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		if(DEBUG) Log.d("g9.r", "onResume");

		// Only when the advHistory preference is on and AppState.J is set, the first item shows unless
		// advanced features are accepted.
		if(prefs.getBoolean("advHistory", false) && AppState.J != null)
		{
			AppState.J.getItem(0).setVisible(!AppPrefs.getInstance().isAdvancedFeaturesAccepted());
		}
		if(adView != null)
		{
			adView.d();
		}
	}
}
