/*
 * Ad listener whose load-success and load-failure callbacks both do nothing, so ad events are
 * ignored.
 */
package app.analysis;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class EmptyAdListener extends AdListener {
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
    }

    @Override
    public final void onAdLoaded() {
    }
}
