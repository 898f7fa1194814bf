/*
 * Holds the views of fragment_stat in final fields set once by the constructor, with no null
 * checks: root, banner container, a zoomable chart image, progress bar, swipe-refresh layout, the
 * stat table and two average labels.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ortiz.touchview.TouchImageView;

/**
 * View binding of fragment_stat.
 */
public final class StatLayout {
    public final RelativeLayout rootView;
    public final FrameLayout adViewContainer;
    public final TouchImageView imgChart;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout refreshLayout;
    public final TableLayout statTable;
    public final TextView tvAvgOpen;
    public final TextView tvAvgUnopen;

    /**
     * tvAvgOpen and tvAvgUnopen are both TextView and come last, so swapping those two arguments
     * compiles and binds each label to the other's field.
     */
    public StatLayout(RelativeLayout rootView, FrameLayout adViewContainer, TouchImageView imgChart,
            ProgressBar progressBar, SwipeRefreshLayout refreshLayout, TableLayout statTable, TextView tvAvgOpen,
            TextView tvAvgUnopen) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.imgChart = imgChart;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.statTable = statTable;
        this.tvAvgOpen = tvAvgOpen;
        this.tvAvgUnopen = tvAvgUnopen;
    }
}
