/*
 * Holds the history screen's views in final fields, each set once by the constructor.
 * HistoryBannerTask treats a null HistoryViews on its fragment as the views being gone and then
 * skips the banner load.
 */
package u2;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View binding of fragment_history.
 */
public final class HistoryViews {
    public final RelativeLayout rootView;
    /**
     * HistoryBannerTask empties this container and then adds the fragment's banner, so after each
     * run it holds only that banner.
     */
    public final FrameLayout adViewContainer;
    public final TableLayout historyTable;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout refreshLayout;
    public final ScrollView scrollView1;
    public final Spinner spinnerDrawOrder;
    public final LinearLayout tableHeader;
    public final TextView tvHistoryTitle;

    /**
     * Arguments are stored as given, with no null checks, so a null argument leaves its field
     * null.
     */
    public HistoryViews(RelativeLayout rootView, FrameLayout adViewContainer, TableLayout historyTable,
            ProgressBar progressBar, SwipeRefreshLayout refreshLayout, ScrollView scrollView1,
            Spinner spinnerDrawOrder, LinearLayout tableHeader, TextView tvHistoryTitle) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.historyTable = historyTable;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.scrollView1 = scrollView1;
        this.spinnerDrawOrder = spinnerDrawOrder;
        this.tableHeader = tableHeader;
        this.tvHistoryTitle = tvHistoryTitle;
    }
}
