package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

/**
 * Stand-in for the ad SDK's background load of an app-open ad (AppOpenAd.load run on an executor):
 * answers "no fill" unless a test switched MobileAds.loadsSucceed on.
 */
public class AppOpenLoadTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final AdRequest request;
    public final AppOpenAd.AppOpenAdLoadCallback callback;
    public final int orientation;

    public AppOpenLoadTask(Context context, String adUnitId, AdRequest request,
            AppOpenAd.AppOpenAdLoadCallback callback, int orientation) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
        this.orientation = orientation;
    }

    @Override
    public void run() {
        if (MobileAds.loadsSucceed) {
            callback.onAdLoaded(new AppOpenAd(adUnitId));
        } else {
            callback.onAdFailedToLoad(LoadAdError.noFill());
        }
    }
}
