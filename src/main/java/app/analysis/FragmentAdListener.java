package app.analysis;

import android.util.Log;

import ads.AdEventListener;
import ads.AdLoadError;

/**
 * Logs load results under the fragment's own tag. It does so only when the fragment's debugEnabled
 * flag is set.
 */
public final class FragmentAdListener extends AdEventListener {

    public final ShopFragment fragment;

    public FragmentAdListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError adError) {
        ShopFragment fragment = this.fragment;

        if (fragment.debugEnabled) {
            Log.d(fragment.tag, "ads failed to load:" + adError.message);
        }
    }

    @Override
    public final void onAdLoaded() {
        ShopFragment fragment = this.fragment;

        if (fragment.debugEnabled) {
            Log.d(fragment.tag, "ads loaded");
        }
    }
}
