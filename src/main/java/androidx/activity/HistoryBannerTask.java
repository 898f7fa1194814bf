package androidx.activity;

import com.google.android.gms.ads.AdRequest;

import app.analysis.AdLoadListener;
import app.analysis.HistoryFragment;

/**
 * Loads the History banner into its container; it does nothing once the fragment's views or
 * activity are gone. kind tells which banner was posted; History posts 1, the only one.
 */
public final class HistoryBannerTask implements Runnable {
    public final int kind;
    public final HistoryFragment owner;

    public HistoryBannerTask(int kind, HistoryFragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        HistoryFragment fragment = this.owner;
        if (fragment.views == null || fragment.m_activity == null) {
            return;
        }
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        fragment.adView.setAdSize(fragment.app.getAdSize());
        fragment.adView.setAdListener(new AdLoadListener(fragment));
        fragment.adView.b(adRequest);
        // The container is cleared first so it holds only this ad view.
        fragment.views.adViewContainer.removeAllViews();
        fragment.views.adViewContainer.addView(fragment.adView);
    }
}
