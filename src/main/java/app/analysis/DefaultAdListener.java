/*
 * Ad listener whose two overrides report load success, or failure with the error's message, to
 * logcat under tag g9.r, changing no other state.
 */
package app.analysis;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Only logs load results, and only when OddEvenFragment.DEBUG is set.
 */
public final class DefaultAdListener extends AdListener {
    @Override
    public final void onAdFailedToLoad(LoadAdError i) {
        if (OddEvenFragment.DEBUG) Log.d("g9.r", "ads failed to load:" + i.message);
    }

    @Override
    public final void onAdLoaded() {
        if (OddEvenFragment.DEBUG) Log.d("g9.r", "ads loaded");
    }
}
