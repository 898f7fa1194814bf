package app.analysis;

import android.util.Log;

public final class BannerAdListener extends z2.c_2 {
    public final RandomFragment owner;

    public BannerAdListener(RandomFragment randomFragment) {
        this.owner = randomFragment;
    }

    @Override
    public final void c(z2.j_2 error) {
        // Logging happens only when the owning fragment's debug flag is set. Otherwise both
        // callbacks do nothing.
        if (this.owner.debug) {
            int TAG = RandomFragment.ZERO_VALUE;
            Log.d("g9.p0", "ads failed to load:" + error.b);
        }
    }

    @Override
    public final void e() {
        if (this.owner.debug) {
            int TAG = RandomFragment.ZERO_VALUE;
            Log.d("g9.p0", "ads loaded");
        }
    }
}
