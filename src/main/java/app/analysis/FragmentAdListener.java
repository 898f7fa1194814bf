/*
 * Ad listener that logs load success or failure through the ShopFragment it was given, using that
 * fragment's debug flag and log tag, so output follows the fragment's settings at callback time.
 */
package app.analysis;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class FragmentAdListener extends AdListener {

    public final ShopFragment fragment;

    public FragmentAdListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        ShopFragment fragment = this.fragment;

        // The flag is read when the callback fires, not when the listener is built.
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
