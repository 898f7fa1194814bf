package app.analysis;

/**
 * Both callbacks are empty, so ad load results are ignored.
 */
public final class EmptyAdListener extends ads.AdEventListener {
    @Override
    public final void onAdFailedToLoad(ads.AdLoadError error) {
    }

    @Override
    public final void onAdLoaded() {
    }
}
