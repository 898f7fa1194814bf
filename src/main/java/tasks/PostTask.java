package tasks;

import com.google.android.gms.ads.AdRequest;

import app.analysis.BannerAdListener;
import app.analysis.RandomFragment;

/**
 * Loads the RandomFragment banner and puts it into the ad container. Posted to the container, so
 * it checks again whether the view binding or host activity is already gone.
 */
public final class PostTask implements Runnable {
    /** Which posted job this is; RandomFragment posts 2, the banner load. */
    public final int job;
    public final RandomFragment owner;

    public PostTask(int job, RandomFragment owner) {
        this.job = job;
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.binding == null || owner.fragmentManager == null) return;

        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        owner.adView.setAdSize(owner.app.getAdSize());
        owner.adView.setAdListener(new BannerAdListener(owner));
        owner.adView.b(adRequest);

        // The container is cleared first so it holds only this ad view.
        owner.binding.adViewContainer.removeAllViews();
        owner.binding.adViewContainer.addView(owner.adView);
    }
}
