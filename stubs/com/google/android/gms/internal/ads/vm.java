package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Stand-in for the ad SDK's wrapper that hands an app-open load result to the app's load callback.
 */
public class vm {
    public final AppOpenAd.AppOpenAdLoadCallback callback;
    public final String adUnitId;

    public vm(AppOpenAd.AppOpenAdLoadCallback callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }

    public void onLoaded(AppOpenAd ad) {
        callback.onAdLoaded(ad);
    }

    public void onFailed(LoadAdError error) {
        callback.onAdFailedToLoad(error);
    }
}
