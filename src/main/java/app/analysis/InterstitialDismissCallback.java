package app.analysis;

import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialDismissCallback extends FullScreenContentCallback {
    public final InterstitialAds owner;

    public InterstitialDismissCallback(InterstitialAds owner) {
        this.owner = owner;
    }

    @Override
    public final void m() {
        if (InterstitialAds.debug) {
            Log.d("g9.p1", "onAdDismissedFullScreenContent");
        }
        // On dismissal, as logged above, shouldShow goes back to true, so the next ad is preloaded.
        this.owner.shouldShow = true;
    }
}
