/*
 * Ad listener for the chart fragment. On both ad load success and failure it only writes a debug
 * log, tagged with the fragment's TAG, and only when f.D is set. It changes no state.
 */
package app.analysis;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class ChartAdListener extends AdListener {

    public final LottoStatFragment fragment;

    public ChartAdListener(LottoStatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAdLoaded() {
        LottoStatFragment f = fragment;
        if (f.D)
            Log.d(f.TAG, "ads loaded (" + f.tab + ")");
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        LottoStatFragment f = fragment;
        // error.message is logged as is.
        if (f.D)
            Log.d(f.TAG, "ads failed to load:" + error.message);
    }
}
