package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads AdListener: told whether a banner or native ad loaded.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
