/*
 * Listens to the native ad load that NativeAdTask starts for a RandomFragment and only logs the
 * outcome under the tag g9.p0; putting the ad on screen happens in NativeAdTask.onNativeAdLoaded,
 * not here.
 */
package app.analysis;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class DrawNativeAdListener extends AdListener {
    public final RandomFragment owner;

    /**
     * Keeps the fragment only to read its DEBUG flag.
     */
    public DrawNativeAdListener(RandomFragment randomFragment) {
        this.owner = randomFragment;
    }

    /**
     * Same as the banner listener but with loadNativeAd log messages. Outside debug, both
     * callbacks do nothing.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        if (this.owner.DEBUG) {
            int TAG = RandomFragment.ZERO_VALUE;
            Log.d("g9.p0", "loadNativeAd:loadAdError:" + error.message);
        }
    }

    @Override
    public final void onAdLoaded() {
        if (this.owner.DEBUG) {
            int TAG = RandomFragment.ZERO_VALUE;
            Log.d("g9.p0", "loadNativeAd:onAdLoaded");
        }
    }
}
