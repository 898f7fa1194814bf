package app.analysis;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdLoadListener extends AdListener {

    public final HistoryFragment fragment;

    public AdLoadListener(HistoryFragment f) {
        fragment = f;
    }

    @Override
    public void onAdLoaded() {
        // Both callbacks only log, and only when debug is set; nothing else reacts to a load
        // result here.
        if (fragment.debug) Log.d(fragment.TAG, "ads loaded");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        if (fragment.debug) {
            // The logged text is taken from the error's message field.
            String errorMsg = "ads failed to load:" + adError.message;
            Log.d(fragment.TAG, errorMsg);
        }
    }
}
