/*
 * Ad listener tied to LatestFragment; its log texts refer to the native ad load path. On a load
 * success or failure it writes one log line under the fragment's logTag while the fragment's debug
 * flag is set, and otherwise does nothing.
 */
package app.analysis;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NativeAdListener extends AdListener {
    public final LatestFragment owner;

    public NativeAdListener(LatestFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        LatestFragment latestFragment = this.owner;
        if (latestFragment.debug)
            Log.d(latestFragment.logTag, "loadAdError:" + loadAdError.message);
    }

    @Override
    public final void onAdLoaded() {
        LatestFragment latestFragment = this.owner;
        if (latestFragment.debug)
            Log.d(latestFragment.logTag, "loadNativeAd:withAdListener:onAdLoaded");
    }
}
