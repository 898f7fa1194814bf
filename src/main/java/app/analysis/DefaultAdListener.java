package app.analysis;

import android.util.Log;

import ads.AdEventListener;
import ads.AdLoadError;

/**
 * Only logs load results, and only when OddEvenFragment.DEBUG is set.
 */
public final class DefaultAdListener extends AdEventListener {
    @Override
    public final void onAdFailedToLoad(AdLoadError i) {
        if (OddEvenFragment.DEBUG) Log.d("g9.r", "ads failed to load:" + i.message);
    }

    @Override
    public final void onAdLoaded() {
        if (OddEvenFragment.DEBUG) Log.d("g9.r", "ads loaded");
    }
}
