/*
 * Holds the views of fragment_analysis_combination as final fields set once by the constructor:
 * the root layout, the banner container, the combination table with its title label, a progress
 * bar and the swipe-refresh layout. Nothing is checked for null.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View binding for fragment_analysis_combination.
 */
public final class FragmentAnalysisCombinationBinding {
    public final RelativeLayout rootView;
    public final FrameLayout adViewContainer;
    public final TableLayout combinationTable;
    public final TextView lblCombinationTitle;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Arguments follow field order; every parameter has a different view type, so passing
     * arguments in the wrong order fails to compile.
     */
    public FragmentAnalysisCombinationBinding(RelativeLayout rootView, FrameLayout adViewContainer,
            TableLayout combinationTable, TextView lblCombinationTitle, ProgressBar progressBar,
            SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.combinationTable = combinationTable;
        this.lblCombinationTitle = lblCombinationTitle;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
    }
}
