/*
 * Swipe-to-refresh handler that reloads the numbers in the owning NumberAnalysisFragment and then
 * hides the refresh spinner.
 */
package app.analysis;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class NumberRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NumberAnalysisFragment owner;

    public NumberRefreshListener(NumberAnalysisFragment numberAnalysisFragment) {
        this.owner = numberAnalysisFragment;
    }

    @Override
    public final void onRefresh() {
        String currentNumbers = NumberAnalysisFragment.noDataMessage;
        NumberAnalysisFragment fragment = this.owner;
        fragment.loadNumbers();
        NumberAnalysisFragment fragment2 = this.owner;
        // The spinner is cleared as soon as loadNumbers returns, and the fragment's binding must
        // be non-null when the gesture fires.
        fragment2.binding.refreshLayout.setRefreshing(false);
    }
}
