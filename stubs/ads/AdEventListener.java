package ads;

/**
 * Stand-in for Google Mobile Ads AdListener: told whether a banner or native ad loaded.
 */
public abstract class AdEventListener {
    public void onAdFailedToLoad(AdLoadError error) {
    }

    public void onAdLoaded() {
    }
}
