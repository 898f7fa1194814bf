/*
 * Ad listener for RandomFragment's banner. When the fragment's DEBUG flag is set, it logs a failed
 * load with its error message and logs a successful load.
 */
package app.analysis;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdListener extends AdListener {
    public final RandomFragment owner;

    public BannerAdListener(RandomFragment randomFragment) {
        this.owner = randomFragment;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // Outside debug a failed load does nothing at all; no retry is made here.
        if (this.owner.DEBUG) {
            int TAG = RandomFragment.ZERO_VALUE;
            Log.d("g9.p0", "ads failed to load:" + error.message);
        }
    }

    @Override
    public final void onAdLoaded() {
        if (this.owner.DEBUG) {
            int TAG = RandomFragment.ZERO_VALUE;
            Log.d("g9.p0", "ads loaded");
        }
    }
}
