package app.analysis;

import android.util.Log;

public final class NativeAdListener2 extends z2.c_2 {
    public final RandomFragment owner;

    public NativeAdListener2(RandomFragment randomFragment) {
        this.owner = randomFragment;
    }

    /**
     * Same as the banner listener but with loadNativeAd log messages. Outside debug, both
     * callbacks do nothing.
     */
    @Override
    public final void c(z2.j_2 error) {
        if (this.owner.debug) {
            int TAG = RandomFragment.ZERO_VALUE;
            Log.d("g9.p0", "loadNativeAd:loadAdError:" + error.b);
        }
    }

    @Override
    public final void e() {
        if (this.owner.debug) {
            int TAG = RandomFragment.ZERO_VALUE;
            Log.d("g9.p0", "loadNativeAd:onAdLoaded");
        }
    }
}
