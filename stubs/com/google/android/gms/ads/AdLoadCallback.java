package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads AdLoadCallback: told whether a full-screen ad (interstitial,
 * rewarded, app-open) loaded, and given the ad when it did.
 */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
