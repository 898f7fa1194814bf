package app.analysis;

import android.util.Log;

import ads.AdLoadCallback;
import ads.AdLoadError;

public final class AdLoadListener extends AdLoadCallback {

    public final HistoryFragment fragment;

    public AdLoadListener(HistoryFragment f) {
        fragment = f;
    }

    @Override
    public void onAdLoaded() {
        // Both callbacks only log, and only when debugLog is set; nothing else reacts to a load
        // result here.
        if (fragment.debugLog) Log.d(fragment.logTag, "ads loaded");
    }

    @Override
    public void onAdFailedToLoad(AdLoadError adError) {
        if (fragment.debugLog) {
            // The logged text is taken from the error's message field.
            String errorMsg = "ads failed to load:" + adError.message;
            Log.d(fragment.logTag, errorMsg);
        }
    }
}
