/*
 * Runnable that AnalysisCombinationFragment.onViewCreated posts to finish banner setup on the main
 * thread. It sizes the fragment's new AdView, attaches the logging listener and hands it an empty
 * AdRequest, then puts the view in the ad container. It returns early if the binding or the host
 * activity is already gone.
 */
package app.analysis;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public final class BannerAdSetup implements Runnable {
    public final AnalysisCombinationFragment owner;

    public BannerAdSetup(AnalysisCombinationFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void run() {
        AnalysisCombinationFragment aFragment = this.owner;
        if (aFragment.binding == null || aFragment.hostActivity == null) return;

        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(requestBuilder);
        AdSize adSize = aFragment.app.getAdSize();

        aFragment.adView.setAdSize(adSize);
        aFragment.adView.setAdListener(new AnalysisAdListener(aFragment));
        aFragment.adView.b(adRequest);

        // Clearing first keeps at most one ad view in the container.
        aFragment.binding.adViewContainer.removeAllViews();
        aFragment.binding.adViewContainer.addView(aFragment.adView);
    }
}
