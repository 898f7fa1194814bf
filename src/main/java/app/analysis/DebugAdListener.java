/*
 * Ad listener for LatestFragment. When an ad loads or fails to load, it writes one log line under
 * the fragment's logTag, but only while the fragment's debug flag is set.
 */
package app.analysis;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class DebugAdListener extends AdListener {
    public final LatestFragment owner;

    public DebugAdListener(LatestFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        LatestFragment latestFragment = this.owner;
        if (latestFragment.debug)
            Log.d(latestFragment.logTag, "ads failed to load:" + loadAdError.message);
    }

    @Override
    public final void onAdLoaded() {
        LatestFragment latestFragment = this.owner;
        if (latestFragment.debug) Log.d(latestFragment.logTag, "ads loaded");
    }
}
