/*
 * Ad listener that BannerAdSetup attaches to the analysis combination banner. On a load success or
 * failure it only writes a debug log line, and only while the owning fragment's debugEnabled flag
 * is set. It changes no state in the fragment or the ad.
 */
package app.analysis;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AnalysisAdListener extends AdListener {
    public final AnalysisCombinationFragment owner;

    public AnalysisAdListener(AnalysisCombinationFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        if (this.owner.debugEnabled) {
            String str = AnalysisCombinationFragment.noDataMessage;
            Log.d("g9.i", "ads failed to load:" + loadAdError.message);
        }
    }

    @Override
    public final void onAdLoaded() {
        if (this.owner.debugEnabled) {
            String str = AnalysisCombinationFragment.noDataMessage;
            Log.d("g9.i", "ads loaded");
        }
    }
}
