/*
 * Pull-to-refresh handler for RandomFragment. It calls resetBalls on the owner and then turns off
 * the refresh indicator, so the spinner stops once the reset has returned.
 */
package app.analysis;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RandomFragment owner;

    public RefreshListener(RandomFragment fragment) {
        this.owner = fragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        int zeroValue = RandomFragment.ZERO_VALUE;

        this.owner.resetBalls();

        this.owner.binding.refreshLayout.setRefreshing(false);
    }
}
