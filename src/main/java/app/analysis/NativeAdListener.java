package app.analysis;

import android.util.Log;

/**
 * Ad listener for LatestFragment that only logs failure reasons and successful loads, and only
 * while the fragment's debug flag is set.
 */
public final class NativeAdListener extends z2.c_2 {
    public final LatestFragment owner;

    public NativeAdListener(LatestFragment fragment) {
        this.owner = fragment;
    }

    @Override // z2.c_2
    public final void c(z2.j_2 loadAdError) {
        LatestFragment latestFragment = this.owner;
        if (latestFragment.debug)
            Log.d(latestFragment.logTag, "loadAdError:" + loadAdError.b);
    }

    @Override // z2.c_2
    public final void e() {
        LatestFragment latestFragment = this.owner;
        if (latestFragment.debug)
            Log.d(latestFragment.logTag, "loadNativeAd:withAdListener:onAdLoaded");
    }
}
