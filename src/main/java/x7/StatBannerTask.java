package x7;

import com.google.android.gms.ads.AdRequest;

import app.analysis.ChartAdListener;
import app.analysis.LottoStatFragment;

/**
 * Loads the banner of a LottoStatFragment and puts it into the ad container. Posted to the
 * container, so it checks again whether the view binding or host activity is already gone.
 */
public final class StatBannerTask implements Runnable {
    /** Which posted job this is; LottoStatFragment posts 2, the banner load. */
    public final int job;
    public final LottoStatFragment owner;

    public StatBannerTask(int job, LottoStatFragment owner) {
        this.job = job;
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.binding == null || owner.hostActivity == null) return;

        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        owner.adView.setAdSize(owner.app.getAdSize());
        owner.adView.setAdListener(new ChartAdListener(owner));
        owner.adView.b(adRequest);

        // The container is cleared first so it holds only this ad view.
        owner.binding.adViewContainer.removeAllViews();
        owner.binding.adViewContainer.addView(owner.adView);
    }
}
