package app.analysis;

import android.util.Log;

/**
 * Logs ad load results for its LatestFragment, and only while that fragment's debug flag is set.
 */
public final class DebugAdListener extends z2.c_2 {
    public final LatestFragment owner;

    public DebugAdListener(LatestFragment fragment) {
        this.owner = fragment;
    }

    @Override // z2.c_2
    public final void c(z2.j_2 loadAdError) {
        LatestFragment latestFragment = this.owner;
        if (latestFragment.debug)
            Log.d(latestFragment.logTag, "ads failed to load:" + loadAdError.b);
    }

    @Override // z2.c_2
    public final void e() {
        LatestFragment latestFragment = this.owner;
        if (latestFragment.debug) Log.d(latestFragment.logTag, "ads loaded");
    }
}
