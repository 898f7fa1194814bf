/*
 * Holds the five views of fragment_analysis_oddeven as final fields assigned once in the
 * constructor, with no null checks: root layout, banner container, odd/even table, progress bar
 * and swipe-refresh layout.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View binding for fragment_analysis_oddeven.
 */
public final class OddEvenBinding {
    public final RelativeLayout rootView;
    public final FrameLayout adViewContainer;
    public final TableLayout oddevenTable;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * No parameter type is a subtype of another, so swapped arguments do not compile; only null
     * fits any slot.
     */
    public OddEvenBinding(RelativeLayout rootView, FrameLayout adViewContainer, TableLayout oddevenTable,
            ProgressBar progressBar, SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.oddevenTable = oddevenTable;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
    }
}
