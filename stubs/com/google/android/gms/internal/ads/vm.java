package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.LoadAdError;

import interstitial.LoadCallback;

/**
 * Stand-in for the ad SDK's wrapper that hands an app-open load result to the app's load callback.
 */
public class vm {
    public final LoadCallback callback;
    public final String adUnitId;

    public vm(LoadCallback callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }

    public void onLoaded(b3.a_2 ad) {
        callback.onLoaded(ad);
    }

    public void onFailed(LoadAdError error) {
        callback.onLoadFailed(error);
    }
}
