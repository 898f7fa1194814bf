/*
 * Loads a banner ad into the owning NumberAnalysisFragment. It sizes the fragment's ad view from
 * the app, attaches a listener that ignores load events, starts the load, and swaps the view into
 * the binding's ad container.
 */
package app.analysis;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public final class AdLoadRunnable implements Runnable {
    public final NumberAnalysisFragment owner;

    public AdLoadRunnable(NumberAnalysisFragment numberAnalysisFragment) {
        this.owner = numberAnalysisFragment;
    }

    @Override
    public final void run() {
        NumberAnalysisFragment numberAnalysisFragment = this.owner;
        // Stops early once the view binding or activity has been cleared, so a run that comes too
        // late touches no container.
        if (numberAnalysisFragment.binding == null || numberAnalysisFragment.activity == null) {
            return;
        }
        AdRequest build = new AdRequest(new AdRequest.Builder());
        AdSize adSize = this.owner.app.getAdSize();
        this.owner.adView.setAdSize(adSize);
        this.owner.adView.setAdListener(new EmptyAdListener());
        this.owner.adView.b(build);
        this.owner.binding.adViewContainer.removeAllViews();
        this.owner.binding.adViewContainer.addView(this.owner.adView);
    }
}
