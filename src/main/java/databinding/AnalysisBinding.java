/*
 * Holds the views of fragment_analysis_number as final fields set once in the constructor: root,
 * banner container, progress bar, seven range tables and the swipe-refresh layout. None is
 * null-checked.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View binding of fragment_analysis_number.
 */
public final class AnalysisBinding {
    public final RelativeLayout rootView;
    public final FrameLayout adViewContainer;
    public final ProgressBar progressBar;
    public final TableLayout range1Table;
    public final TableLayout range2Table;
    public final TableLayout range3Table;
    public final TableLayout range4Table;
    public final TableLayout range5Table;
    public final TableLayout range6Table;
    public final TableLayout range7Table;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * The seven range tables share one type, so the compiler cannot catch a swap among them; the
     * nth TableLayout argument must be the view meant for rangeNTable, e.g. the third TableLayout
     * argument lands in range3Table.
     */
    public AnalysisBinding(RelativeLayout rootView, FrameLayout adViewContainer, ProgressBar progressBar,
            TableLayout range1Table, TableLayout range2Table, TableLayout range3Table, TableLayout range4Table,
            TableLayout range5Table, TableLayout range6Table, TableLayout range7Table,
            SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.progressBar = progressBar;
        this.range1Table = range1Table;
        this.range2Table = range2Table;
        this.range3Table = range3Table;
        this.range4Table = range4Table;
        this.range5Table = range5Table;
        this.range6Table = range6Table;
        this.range7Table = range7Table;
        this.refreshLayout = refreshLayout;
    }
}
