package app.analysis;

import android.util.Log;

public final class InterstitialDismissCallback extends androidx.fragment.app.t_2 {
    public final InterstitialAds.AdCallback callback;

    public InterstitialDismissCallback(InterstitialAds.AdCallback adCallback) {
        this.callback = adCallback;
    }

    @Override
    public final void m() {
        if (InterstitialAds.DEBUG) {
            Log.d("g9.p1", "onAdDismissedFullScreenContent");
        }
        // On dismissal, as logged above, shouldShow goes back to true through the callback's outer
        // reference.
        this.callback.outer.shouldShow = true;
    }
}
