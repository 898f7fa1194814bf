/*
 * Loads a banner ad into the owning OddEvenFragment. It sizes the fragment's ad view from the app,
 * attaches a DefaultAdListener, starts the load, and replaces whatever the binding's ad container
 * held with that view.
 */
package app.analysis;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public final class BannerLoadRunnable implements Runnable {
    public final OddEvenFragment owner;

    public BannerLoadRunnable(OddEvenFragment oddEvenFragment) {
        this.owner = oddEvenFragment;
    }

    @Override
    public final void run() {
        OddEvenFragment oddEvenFragment = this.owner;
        // Returns without loading once the fragment's binding or activity has been cleared, since
        // the container below would be null.
        if (oddEvenFragment.binding == null || oddEvenFragment.activity == null) {
            return;
        }
        AdRequest build = new AdRequest(new AdRequest.Builder());
        AdSize adSize = this.owner.app.getAdSize();
        this.owner.adView.setAdSize(adSize);
        this.owner.adView.setAdListener(new DefaultAdListener());
        this.owner.adView.b(build);
        this.owner.binding.adViewContainer.removeAllViews();
        this.owner.binding.adViewContainer.addView(this.owner.adView);
    }
}
