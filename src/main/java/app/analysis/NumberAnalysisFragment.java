/*
 * Shows how often each lottery number 01 to 49 has been drawn, split into seven tables of seven
 * numbers each. loadNumbers starts DownloadXmlTask on a worker thread, which parses an XML feed
 * with StatHandler into StatData items and posts them to uiHandler. On the main thread the handler
 * sorts each item into its group by ball number and draws a ball image with its count below it,
 * four balls per row. It then tops each table with a header showing the group's first and last
 * ball and the summed count. The lifecycle methods run in order: onAttach sets activity, onCreate
 * sets app and prefs, onCreateView builds binding, and onViewCreated reads theme sizes and colours
 * before it calls loadNumbers.
 */
package app.analysis;

import c0.ScreenSizeHelper;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.BallDrawables;
import com.google.android.gms.internal.ads.t1_2;
import com.google.android.gms.internal.ads.AppState;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import net.gallatia.biglotto.MyApp;
import net.gallatia.biglotto.R;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import databinding.AnalysisBinding;
import app.lottery.StatData;
import app.lottery.StatHandler;

public class NumberAnalysisFragment extends Fragment {

	// ANDROID CONSTS
	public MyApp app;
	public FragmentActivity activity;
	public SharedPreferences prefs;
	public Thread loadThread;
	/**
	 * Runs on the main looper, so views can be changed here even though the data comes from the
	 * worker thread. what 0 means no data or a failed download, and what 1 carries the parsed
	 * List<StatData> in obj. Any other code goes to the superclass.
	 */
	public final Handler uiHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message message) {
			// update UI
			switch (message.what) {
			case 0:
				// no data found on server or download failed
				if (activity != null) {
					// noDataMessage is static and is filled in onViewCreated, so it holds the text
					// of the most recently created instance.
					app.showMessage(activity, noDataMessage);
				}
				break;
			case 1:
				if (message.obj != null && activity != null) {
					@SuppressWarnings("unchecked")
					List<StatData> results = (List<StatData>) message.obj;
					// binding is null after onDestroyView, so a result that arrives once the view
					// is gone returns here without touching any table.
					if (binding == null) {
						return;
					}
					// Each result is counted from zero, so two loads in flight don't add up.
					Arrays.fill(groupTotals, 0);
					// for each tablerow in zones 1-7
					ArrayList<TableRow> trs = new ArrayList<>();
					// These seven rows become the headers, one per range table. They are added to
					// their tables first so they sit above the ball rows, and they are only filled
					// in after every item has been placed.
					for (int i = 0; i < 7; i++) {
						trs.add(new TableRow(activity));
						trs.get(i).setBackgroundColor(getResources().getColor(R.color.analysisGrey));
						TableLayout.LayoutParams trlp = new TableLayout.LayoutParams(
								TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, 1.0f);
						trlp.setMargins(1, rowMargin, 1, rowMargin);
					}
					binding.range1Table.setStretchAllColumns(true);
					binding.range2Table.setStretchAllColumns(true);
					binding.range3Table.setStretchAllColumns(true);
					binding.range4Table.setStretchAllColumns(true);
					binding.range5Table.setStretchAllColumns(true);
					binding.range6Table.setStretchAllColumns(true);
					binding.range7Table.setStretchAllColumns(true);
					// tr through tr42 are the ball rows being filled for each range table, and
					// their suffix is the offset of that group's first number. Each is swapped for
					// a new row once it holds four balls.
					TableRow tr = new TableRow(activity);
					TableRow tr7 = new TableRow(activity);
					TableRow tr14 = new TableRow(activity);
					TableRow tr21 = new TableRow(activity);
					TableRow tr28 = new TableRow(activity);
					TableRow tr35 = new TableRow(activity);
					TableRow tr42 = new TableRow(activity);
					// clear
					binding.range1Table.removeAllViews();
					binding.range2Table.removeAllViews();
					binding.range3Table.removeAllViews();
					binding.range4Table.removeAllViews();
					binding.range5Table.removeAllViews();
					binding.range6Table.removeAllViews();
					binding.range7Table.removeAllViews();
					// structure base on range
					binding.range1Table.addView(trs.get(0));
					binding.range2Table.addView(trs.get(1));
					binding.range3Table.addView(trs.get(2));
					binding.range4Table.addView(trs.get(3));
					binding.range5Table.addView(trs.get(4));
					binding.range6Table.addView(trs.get(5));
					binding.range7Table.addView(trs.get(6));
					// Per-zone ball counters. Each time one reaches a multiple of four, the
					// current row is committed and a new one is started. For example, seven balls
					// give one row after the fourth ball, and the last three are committed after
					// the loop.
					int x = 0; // for zone 1
					int x7 = 0; // for zone 2
					int x14 = 0; // for zone 3
					int x21 = 0; // for zone 4
					int x28 = 0; // for zone 5
					int x35 = 0; // for zone 6
					int x42 = 0; // for zone 7
					Boolean isHot, isCoolO, isCoolUnO;
					String ballNo;
					int Count;
					// get each row from XML
					Iterator<StatData> iterator = results.iterator();
					while (iterator.hasNext()) {
						StatData item = iterator.next();
						ballNo = item.ballNo;
						// item.open must hold a decimal integer string; Integer.parseInt throws
						// NumberFormatException for anything else, including null.
						Count = Integer.parseInt(item.open);
						// count hot and cool
						isHot = (item.hotOpen.equals("Yes")) ? true : false;
						isCoolO = (item.coolOpen.equals("Yes")) ? true : false;
						isCoolUnO = (item.coolUnopen.equals("Yes")) ? true : false;
						// determine which zone
						boolean isInArray = false;
						int checkArrayIndex = 0;
						// Linear search over the groups. checkArrayIndex stops at the index of the
						// group whose strings contain ballNo. If no group does, it ends at
						// numberGroups.length, which is 7. The match is on strings, so "9" is not
						// found but "09" is.
						while (!isInArray && checkArrayIndex < numberGroups.length) {
							if (Arrays.asList(numberGroups[checkArrayIndex]).indexOf(ballNo) != -1) {
								isInArray = true;
							} else {
								checkArrayIndex++;
							}
						}
						// for each zone
						switch (checkArrayIndex) {
						case 1:
							groupTotals[1] += Count;
							addBallView(tr7, ballNo, Integer.toString(Count), isHot, isCoolO, isCoolUnO);
							x7++;
							if ((x7 % 4) == 0) {
								binding.range2Table.addView(tr7);
								tr7 = new TableRow(activity);
							}
							break;
						case 2:
							groupTotals[2] += Count;
							addBallView(tr14, ballNo, Integer.toString(Count), isHot, isCoolO, isCoolUnO);
							x14++;
							if ((x14 % 4) == 0) {
								binding.range3Table.addView(tr14);
								tr14 = new TableRow(activity);
							}
							break;
						case 3:
							groupTotals[3] += Count;
							addBallView(tr21, ballNo, Integer.toString(Count), isHot, isCoolO, isCoolUnO);
							x21++;
							if ((x21 % 4) == 0) {
								binding.range4Table.addView(tr21);
								tr21 = new TableRow(activity);
							}
							break;
						case 4:
							groupTotals[4] += Count;
							addBallView(tr28, ballNo, Integer.toString(Count), isHot, isCoolO, isCoolUnO);
							x28++;
							if ((x28 % 4) == 0) {
								binding.range5Table.addView(tr28);
								tr28 = new TableRow(activity);
							}
							break;
						case 5:
							groupTotals[5] += Count;
							addBallView(tr35, ballNo, Integer.toString(Count), isHot, isCoolO, isCoolUnO);
							x35++;
							if ((x35 % 4) == 0) {
								binding.range6Table.addView(tr35);
								tr35 = new TableRow(activity);
							}
							break;
						case 6:
							groupTotals[6] += Count;
							addBallView(tr42, ballNo, Integer.toString(Count), isHot, isCoolO, isCoolUnO);
							x42++;
							if ((x42 % 4) == 0) {
								binding.range7Table.addView(tr42);
								tr42 = new TableRow(activity);
							}
							break;
						default:
							groupTotals[0] += Count;
							addBallView(tr, ballNo, Integer.toString(Count), isHot, isCoolO, isCoolUnO);
							x++;
							if ((x % 4) == 0) {
								binding.range1Table.addView(tr);
								tr = new TableRow(activity);
							}
							break;
						}
					}
					// add last row
					binding.range1Table.addView(tr);
					binding.range2Table.addView(tr7);
					binding.range3Table.addView(tr14);
					binding.range4Table.addView(tr21);
					binding.range5Table.addView(tr28);
					binding.range6Table.addView(tr35);
					binding.range7Table.addView(tr42);
					// add total row on each range table
					for (int j = 0; j < 7; j++) {
						TableRow tabRow = trs.get(j);
						String firstNum = (Arrays.asList(numberGroups[j])).get(0);
						String lastNum = (Arrays.asList(numberGroups[j])).get(numberGroups[j].length - 1);
						int sumTotal = groupTotals[j];
						View v;
						int midMargin = (int) getResources().getDimension(R.dimen.midRowMargin);
						// Header balls are drawn at half the grid ball size, with integer
						// division. A ballSize of 101 gives 50.
						int halfSize = (ballSize / 2);
						LinearLayout linearLayout = new LinearLayout(activity);
						TableRow.LayoutParams layoutParameter = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
						layoutParameter.setMargins(rowMargin, midMargin, 1, midMargin);
						// Spanning four columns lets the header cover the full width of the
						// four-ball rows below it.
						layoutParameter.span = 4;
						linearLayout.setLayoutParams(layoutParameter);
						// With stackedLayout, the range block and the total block are placed one
						// under the other instead of side by side, so larger font styles fit.
						linearLayout.setOrientation(stackedLayout ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
						TableLayout rangeTotals1234 = new TableLayout(activity);
						LinearLayout.LayoutParams layoutParameterLinear = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						layoutParameterLinear.gravity = Gravity.CENTER_VERTICAL;
						rangeTotals1234.setLayoutParams(layoutParameterLinear);
						TableRow rangeTotals1234Row = new TableRow(activity);
						TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(
								TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
						tableRowParams.setMargins(rowMargin, 0, rowMargin, 0);
						rangeTotals1234Row.setLayoutParams(tableRowParams);
						// label
						v = inflater.inflate(R.layout.label_medium, container, false);
						TableRow.LayoutParams p6 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
								TableRow.LayoutParams.WRAP_CONTENT);
						p6.setMargins(rowMargin, 0, rowMargin, 0);
						p6.gravity = Gravity.CENTER_VERTICAL;
						v.setLayoutParams(p6);
						((TextView) v).setGravity(Gravity.CENTER);
						((TextView) v).setText(getResources().getString(R.string.NumberAnalysisSubtitle));
						((TextView) v).setPadding(0, 0, rowMargin, 0);
						((TextView) v).setTextColor(textColor);
						((TextView) v).setTypeface(Typeface.DEFAULT_BOLD);
						rangeTotals1234Row.addView(v);
						// first ball image
						ImageView imageView = new ImageView(activity);
						imageView.setImageDrawable(createBallDrawable(firstNum, specialBallBgRes));
						TableRow.LayoutParams imageView1layoutParameter = new TableRow.LayoutParams(halfSize,
								halfSize);
						imageView1layoutParameter.gravity = Gravity.CENTER_VERTICAL;
						imageView.setLayoutParams(imageView1layoutParameter);
						imageView.setAdjustViewBounds(true);
						rangeTotals1234Row.addView(imageView);
						// _
						v = inflater.inflate(R.layout.label_medium, container, false);
						TableRow.LayoutParams p7 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
								TableRow.LayoutParams.WRAP_CONTENT);
						p7.setMargins(rowMargin, 0, rowMargin, 0);
						p7.gravity = Gravity.CENTER;
						v.setLayoutParams(p7);
						((TextView) v).setPadding(rowMargin, 0, rowMargin, 0);
						((TextView) v).setGravity(Gravity.CENTER);
						((TextView) v).setText("-");
						((TextView) v).setTextColor(textColor);
						((TextView) v).setTypeface(Typeface.DEFAULT_BOLD);
						rangeTotals1234Row.addView(v);
						// second ball image
						imageView = new ImageView(activity);
						imageView.setImageDrawable(createBallDrawable(lastNum, specialBallBgRes));
						imageView1layoutParameter = new TableRow.LayoutParams(halfSize, halfSize);
						imageView1layoutParameter.gravity = Gravity.CENTER_VERTICAL;
						imageView.setLayoutParams(imageView1layoutParameter);
						imageView.setAdjustViewBounds(true);
						rangeTotals1234Row.addView(imageView);
						rangeTotals1234.addView(rangeTotals1234Row);
						linearLayout.addView(rangeTotals1234);
						TableLayout rangeTotals1234tb2 = new TableLayout(activity);
						rangeTotals1234tb2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT));
						TableRow rangeTotals1234tb2Row = new TableRow(activity);
						tableRowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
								TableLayout.LayoutParams.WRAP_CONTENT);
						tableRowParams.setMargins(rowMargin, 0, rowMargin, 0);
						rangeTotals1234tb2Row.setLayoutParams(tableRowParams);
						// total label
						v = inflater.inflate(R.layout.label_medium, container, false);
						p6 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1);
						p6.gravity = Gravity.CENTER;
						// In the stacked arrangement the total row and its label are aligned to
						// the start; side by side, both are centred.
						if (stackedLayout) {
							tableRowParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
							((TextView) v).setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
						} else {
							tableRowParams.gravity = Gravity.CENTER;
							((TextView) v).setGravity(Gravity.CENTER);
						}
						v.setLayoutParams(p6);
						((TextView) v).setText(getResources().getString(R.string.NumberAnalysisTotalDrawinZone));
						((TextView) v).setTextColor(textColor);
						((TextView) v).setTypeface(Typeface.DEFAULT_BOLD);
						rangeTotals1234tb2Row.addView(v);
						// total value
						v = inflater.inflate(R.layout.label_medium, container, false);
						p6 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1);
						p6.gravity = Gravity.CENTER;
						v.setLayoutParams(p6);
						((TextView) v).setGravity(Gravity.CENTER);
						((TextView) v).setTextColor(textColor);
						((TextView) v).setTypeface(Typeface.DEFAULT_BOLD);
						((TextView) v).setText(String.valueOf(sumTotal));
						rangeTotals1234tb2Row.addView(v);
						rangeTotals1234tb2.addView(rangeTotals1234tb2Row);
						linearLayout.addView(rangeTotals1234tb2);
						// add to table
						tabRow.addView(linearLayout);
					}
				}
				break;
			default:
				super.handleMessage(message);
				break;
			}
			// Hides the spinner after the what 0 case and the default case, and after a what 1
			// that was handled. The early return when binding is null skips it.
			if (binding != null) {
				binding.progressBar.setVisibility(View.INVISIBLE);
			}
		}
	};
	/**
	 * Set in onCreateView and cleared in onDestroyView. Every use elsewhere checks it for null
	 * because the worker thread can finish after the view is gone.
	 */
	public AnalysisBinding binding;
	/**
	 * inflater and container are kept from onCreateView so that addBallView and the handler can
	 * inflate label_medium later.
	 */
	public LayoutInflater inflater;
	public ViewGroup container;
	public RelativeLayout rootView;
	public AdView adView;

	// LOTTO RELATED
	public static String noDataMessage;
	/**
	 * Seven groups of seven zero-padded numbers, 01 to 49. Group index i feeds range(i+1)Table and
	 * groupTotals[i]. StatData.ballNo must use the same two-digit form to be matched.
	 */
	public final String[][] numberGroups = new String[][] { { "01", "02", "03", "04", "05", "06", "07" },
			{ "08", "09", "10", "11", "12", "13", "14" }, { "15", "16", "17", "18", "19", "20", "21" },
			{ "22", "23", "24", "25", "26", "27", "28" }, { "29", "30", "31", "32", "33", "34", "35" },
			{ "36", "37", "38", "39", "40", "41", "42" }, { "43", "44", "45", "46", "47", "48", "49" } };
	// counter for sum
	public final Integer[] groupTotals = new Integer[] { 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * ballBgRes is the background drawable id for every grid ball, and specialBallBgRes is the one
	 * for the header balls. Both are set in onViewCreated.
	 */
	public int ballBgRes;
	public int specialBallBgRes;
	// ui settings
	public int textColor, redTextColor, blueTextColor; // system color from theme
	public int ballSize; // app ball width/height
	public int ballFontSize; // app font size
	public int rowMargin; // app margin for each row table
	public int allMargin; // app margin for all
	/**
	 * One shared Drawable instance is used as the background of every cool-unopened ball.
	 */
	public Drawable roundBorderDrawable;
	/**
	 * Set to true in onViewCreated for the "Large" and "xLarge" font styles.
	 */
	public boolean stackedLayout = false;

	public NumberAnalysisFragment() {
	}

	/**
	 * Takes app and prefs from the MyApp.instance singleton. onResume later reads prefs, so this
	 * must run first.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = MyApp.instance;
		prefs = app.prefs;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_analysis_number, container, false);
		int id = R.id.ad_view_container;
		FrameLayout adViewContainer = (FrameLayout) t1_2.d(view, id);
		if (adViewContainer != null) {
			id = R.id.progressBar;
			ProgressBar progressBar = (ProgressBar) t1_2.d(view, id);
			if (progressBar != null) {
				id = R.id.range1Table;
				TableLayout range1Table = (TableLayout) t1_2.d(view, id);
				if (range1Table != null) {
					id = R.id.range2Table;
					TableLayout range2Table = (TableLayout) t1_2.d(view, id);
					if (range2Table != null) {
						id = R.id.range3Table;
						TableLayout range3Table = (TableLayout) t1_2.d(view, id);
						if (range3Table != null) {
							id = R.id.range4Table;
							TableLayout range4Table = (TableLayout) t1_2.d(view, id);
							if (range4Table != null) {
								id = R.id.range5Table;
								TableLayout range5Table = (TableLayout) t1_2.d(view, id);
								if (range5Table != null) {
									id = R.id.range6Table;
									TableLayout range6Table = (TableLayout) t1_2.d(view, id);
									if (range6Table != null) {
										id = R.id.range7Table;
										TableLayout range7Table = (TableLayout) t1_2.d(view, id);
										if (range7Table != null) {
											id = R.id.refreshLayout;
											SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) t1_2.d(view, id);
											if (refreshLayout != null) {
												// The binding is built only when all eleven views
												// were found, so later code can use its fields
												// without null checks, apart from binding itself.
												binding = new AnalysisBinding((RelativeLayout) view, adViewContainer,
														progressBar, range1Table, range2Table, range3Table, range4Table,
														range5Table, range6Table, range7Table, refreshLayout);
												this.rootView = (RelativeLayout) view;
												this.container = container;
												this.inflater = inflater;
												return rootView;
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
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (this.adView != null) {
			this.adView.a();
			this.adView = null;
		}
		if (loadThread != null) {
			uiHandler.removeCallbacks(loadThread);
			if (loadThread.isAlive()) {
				loadThread.interrupt();
				loadThread = null;
			}
		}
		if (rootView != null) {
			rootView = null;
		}
	}

	@Override
	public final void onDestroyView() {
		// Clears binding so that a late download result is dropped instead of being drawn into
		// views that are detached.
		super.onDestroyView();
		if (adView != null) {
			adView.removeAllViews();
		}
		if (binding != null) {
			binding.adViewContainer.removeAllViews();
			binding = null;
		}
	}

	@Override
	public final void onDetach() {
		// Clearing activity makes the handler skip both the no-data message and the table build.
		super.onDetach();
		activity = null;
	}

	@Override
	public final void onPause() {
		super.onPause();
		if (this.adView != null) {
			this.adView.c();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// When the "advHistory" preference is true and AppState.J is not null, its item at index 0
		// is visible only while advanced features are not accepted.
		if (prefs.getBoolean("advHistory", false)) {
			if (AppState.J != null) {
				AppState.J.getItem(0).setVisible(!AppPrefs.getInstance().isAdvancedFeaturesAccepted());
			}
		}
		if (this.adView != null) {
			this.adView.d();
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		if (binding != null) {
			// swipe refresh listener
			binding.refreshLayout.setOnRefreshListener(new NumberRefreshListener(this));
			binding.progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.progressBarColor),
					PorterDuff.Mode.MULTIPLY);
		}
		// Only the "xLarge" and "Large" results set stackedLayout. Nothing in this class sets it
		// back to false.
		if (ScreenSizeHelper.e(AppPrefs.getInstance().getFontStyle()).equals("xLarge")) {
			stackedLayout = true;
		} else if (ScreenSizeHelper.e(AppPrefs.getInstance().getFontStyle()).equals("Large")) {
			stackedLayout = true;
		}
		// set ui settings from theme
		textColor = ContextCompat.getColor(app, R.color.textColor);
		redTextColor = ContextCompat.getColor(app, R.color.redTextColor);
		blueTextColor = ContextCompat.getColor(app, R.color.blueTextColor);
		ballFontSize = (int) getResources().getDimension(R.dimen.BallFontSize);
		rowMargin = (int) getResources().getDimension(R.dimen.rowMargin);
		allMargin = (int) getResources().getDimension(R.dimen.AllMargin);
		noDataMessage = getString(R.string.msgNoDataFound);
		Resources _r = getResources();
		roundBorderDrawable = ResourcesCompat.getDrawable(_r, R.drawable.round_border_filled, null);
		BallDrawables mResLoader = BallDrawables.a();
		ballBgRes = mResLoader.b("A");
		specialBallBgRes = mResLoader.b("SPEC");
		int sizechoice = getResources().getInteger(R.integer.BallScaleFactor_HotCool);
		// ballSize is the width and height in pixels of each grid ball. It comes from the
		// BallScaleFactor_HotCool integer resource via UiHelper.
		ballSize = UiHelper.computeColumnWidth(UiHelper.getInstance().adjustForSize(sizechoice), true);
		if (binding != null) {
			if (this.adView != null) {
				this.adView.a();
			}
			this.adView = new AdView(activity);
			// Uses the ad unit id stored under the analysis_id key when present, and otherwise the
			// AdMob_latest_ID string resource.
			String adId = prefs.getString(getString(R.string.analysis_id), getString(R.string.AdMob_latest_ID));
			adView.setAdUnitId(adId);
			binding.adViewContainer.post(new AdLoadRunnable(this));
		}
		loadNumbers();
	}

	/**
	 * Builds one vertical column, with a ball image over a count label, and appends it to row. A
	 * cool-unopened ball gets the round border behind it. A hot count gets a red label and a
	 * cool-opened count gets a blue one. If both flags are set, blue wins because it is applied
	 * second.
	 */
	public final void addBallView(TableRow row, String number, String number2, Boolean isHot, Boolean isCoolO,
			Boolean isCoolUnO) {
		LinearLayout horizontal_layout1 = new LinearLayout(activity);
		horizontal_layout1.setGravity(Gravity.CENTER);
		horizontal_layout1.setOrientation(LinearLayout.VERTICAL);
		BitmapDrawable ball = createBallDrawable(number, ballBgRes);
		LinearLayout ball_layout = new LinearLayout(activity);
		LinearLayout.LayoutParams ball_layout1lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		ball_layout1lp.setMargins(1, rowMargin, 1, 1);
		ball_layout.setLayoutParams(ball_layout1lp);
		ball_layout.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams layoutParameter = new LinearLayout.LayoutParams(ballSize, ballSize);
		layoutParameter.gravity = Gravity.CENTER;
		layoutParameter.setMargins(allMargin, rowMargin, allMargin, rowMargin);
		final ImageView imageView = new ImageView(activity);
		imageView.setImageDrawable(ball);
		imageView.setLayoutParams(layoutParameter);
		imageView.setAdjustViewBounds(true);
		// round border for cool unopened
		if (isCoolUnO) {
			ball_layout.setBackground(roundBorderDrawable);
		}
		ball_layout.addView(imageView);
		horizontal_layout1.addView(ball_layout);
		View v = inflater.inflate(R.layout.label_medium, container, false);
		((TextView) v).setText(number2);
		((TextView) v).setTextColor(textColor);
		((TextView) v).setGravity(Gravity.CENTER_HORIZONTAL);
		if (isHot) {
			// highlight hot
			v.setBackgroundColor(redTextColor);
			((TextView) v).setTextColor(Color.WHITE);
		}
		if (isCoolO) {
			// highlight cool
			v.setBackgroundColor(blueTextColor);
			((TextView) v).setTextColor(Color.WHITE);
		}
		horizontal_layout1.addView(v);
		row.addView(horizontal_layout1);
	}

	/**
	 * The decoded bitmap is copied as mutable ARGB_8888 because Canvas can only draw into a
	 * mutable bitmap. A negative ballFontSize means the text size is half the smaller side: an
	 * 80×72 bitmap gives 36.
	 */
	public final BitmapDrawable createBallDrawable(String number, int drawableResId) {
		Bitmap bm = BitmapFactory.decodeResource(getResources(), drawableResId);
		bm = bm.copy(Bitmap.Config.ARGB_8888, true);
		Paint p = new Paint();
		p.setColor(Color.WHITE);
		p.setAntiAlias(true);
		p.setFakeBoldText(true);
		p.setStyle(Style.FILL);
		p.setTypeface(Typeface.DEFAULT_BOLD);
		p.setTextAlign(Align.CENTER);
		p.setStrokeWidth(2);
		final int imw = (int) bm.getWidth();
		final int imh = (int) bm.getHeight();
		p.setTextSize((ballFontSize < 0) ? Math.min(imw, imh) / 2 : ballFontSize);
		Canvas canvas = new Canvas(bm);
		Rect bounds = new Rect();
		// cWidth and cHeight must be read before bounds is reused for the text measurement, which
		// overwrites it.
		canvas.getClipBounds(bounds);
		int cHeight = bounds.height();
		int cWidth = bounds.width();
		// Alignment is reset to LEFT so that the centring maths below works from the measured
		// glyph bounds. With cWidth 80, a text width of 30 and bounds.left 2, x = 40 − 15 − 2 =
		// 23. y subtracts bounds.bottom so the glyphs, not the baseline, sit centred.
		p.setTextAlign(Paint.Align.LEFT);
		p.getTextBounds(number, 0, number.length(), bounds);
		float x = cWidth / 2f - bounds.width() / 2f - bounds.left;
		float y = cHeight / 2f + bounds.height() / 2f - bounds.bottom;
		canvas.drawText(number, x, y, p);
		return new BitmapDrawable(getResources(), bm);
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		activity = requireActivity();
	}

	/**
	 * Load data from Web
	 */
	public final void loadNumbers() {
		// The handler adds to groupTotals with +=; it zeroes them again before counting each
		// result.
		for (int i = 0; i < 7; i++) {
			groupTotals[i] = 0;
		}
		if (AppState.B) {
			if (binding != null) {
				binding.progressBar.setVisibility(View.VISIBLE);
			}
			loadThread = new Thread(new DownloadXmlTask());
			loadThread.start();
		} else {
			if (binding != null) {
				binding.progressBar.setVisibility(View.INVISIBLE);
			}
			try {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(R.string.msgError);
				builder.setMessage(getString(R.string.msgNoInternet));
				builder.setIcon(R.drawable.ic_nointernet);
				builder.setCancelable(false);
				builder.setNegativeButton("OK", new NumberDialogDismissListener());
				AlertDialog alert = builder.create();
				alert.show();
			} catch (Exception inB) {
			}
		}
	}

	/**
	 * Runs off the main thread and reports back only through a Message from uiHandler. A non-empty
	 * parse result is sent as what 1, and an empty or null list is sent as what 0.
	 */
	public final class DownloadXmlTask implements Runnable {
		@Override
		public final void run() {
			final Message message = uiHandler.obtainMessage();
			// try-with-resources closes the stream on both success and failure.
			try (InputStream stream = FirebasePerfUrlConnection.openStream(
					new URL("https://apps.example/android/biglotto/xml/hotcool_100.xml"))) {
				InputSource source = new InputSource(stream);
				SAXParserFactory spf = SAXParserFactory.newInstance();
				spf.setNamespaceAware(true);
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				// do not resolve external entities
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				StatHandler myXMLHandler = new StatHandler();
				xr.setContentHandler(myXMLHandler);
				xr.parse(source);
				List<StatData> results = myXMLHandler.data;
				if (results != null && !results.isEmpty()) {
					message.what = 1;
					message.obj = results;
				} else {
					message.what = 0;
				}
				message.sendToTarget();
			} catch (Exception e) {
				// Any failure, from network, parser setup or malformed XML, is reported as what 0
				// so the handler shows the no-data message and hides the spinner.
				message.what = 0;
				message.sendToTarget();
				Log.e("g9.n", "DownloadXMLTask:" + e.getMessage());
			}
		}
	}
}
