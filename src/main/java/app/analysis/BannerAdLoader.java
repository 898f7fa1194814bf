/*
 * Runnable that gives the fragment's banner view its size and listener, requests an ad and places
 * the banner alone in the ad container.
 */
package app.analysis;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public final class BannerAdLoader implements Runnable {
    public final LatestFragment owner;

    public BannerAdLoader(LatestFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        LatestFragment fragment = owner;
        // All work is skipped once the binding or activity is null, since the container is reached
        // through the binding.
        if (fragment.binding != null && fragment.activity != null) {
            AdRequest adRequest = new AdRequest(new AdRequest.Builder());
            AdSize adSize = owner.app.getAdSize();
            owner.bannerAd.setAdSize(adSize);
            owner.bannerAd.setAdListener(new DebugAdListener(owner));
            owner.bannerAd.b(adRequest);
            owner.binding.adViewContainer.removeAllViews();
            owner.binding.adViewContainer.addView(owner.bannerAd);
        }
    }
}
