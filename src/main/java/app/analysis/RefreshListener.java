package app.analysis;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh handler for RandomFragment: resets the balls, then ends the refresh spinner at
 * once.
 */
public final class RefreshListener implements SwipeRefreshLayout.f_2 {
    public final RandomFragment owner;

    public RefreshListener(RandomFragment fragment) {
        this.owner = fragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.f_2
    public final void a() {
        int zeroValue = RandomFragment.ZERO_VALUE;

        this.owner.resetBalls();

        this.owner.binding.refreshLayout.setRefreshing(false);
    }
}
