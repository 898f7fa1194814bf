package app.analysis;

import android.util.Log;

/**
 * Logs banner ad results for AnalysisCombinationFragment under the fixed tag "g9.i", only while
 * the fragment's debug flag is set.
 */
public final class AnalysisAdListener extends z2.c_2 {
    public final AnalysisCombinationFragment owner;

    public AnalysisAdListener(AnalysisCombinationFragment fragment) {
        this.owner = fragment;
    }

    @Override // z2.c_2
    public final void c(z2.j_2 loadAdError) {
        if (this.owner.debugEnabled) {
            String str = AnalysisCombinationFragment.noDataMessage;
            Log.d("g9.i", "ads failed to load:" + loadAdError.b);
        }
    }

    @Override // z2.c_2
    public final void e() {
        if (this.owner.debugEnabled) {
            String str = AnalysisCombinationFragment.noDataMessage;
            Log.d("g9.i", "ads loaded");
        }
    }
}
