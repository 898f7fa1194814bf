package app.analysis;

import android.util.Log;

/**
 * Ad callbacks that only write debug logs. They don't change the fragment.
 */
public final class ChartAdListener extends z2.c_2 {

    public final LottoStatFragment fragment;

    public ChartAdListener(LottoStatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void e() {
        LottoStatFragment f = fragment;
        if (f.debugLogging)
            Log.d(f.logTag, "ads loaded (" + f.tab + ")");
    }

    @Override
    public final void c(z2.j_2 error) {
        LottoStatFragment f = fragment;
        // error.b is logged as is.
        if (f.debugLogging)
            Log.d(f.logTag, "ads failed to load:" + error.b);
    }
}
