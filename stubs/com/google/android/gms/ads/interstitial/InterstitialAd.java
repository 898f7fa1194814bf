package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

/**
 * Stand-in for Google Mobile Ads InterstitialAd. load answers "no fill" unless a test switched
 * MobileAds.loadsSucceed on; showing a loaded ad reports it shown and then dismissed.
 */
public class InterstitialAd {
    public final String adUnitId;
    public FullScreenContentCallback contentCallback;

    public InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback callback) {
        if (MobileAds.loadsSucceed) {
            callback.onAdLoaded(new InterstitialAd(adUnitId));
        } else {
            callback.onAdFailedToLoad(LoadAdError.noFill());
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    public void show(Activity activity) {
        if (contentCallback != null) {
            contentCallback.q();
            contentCallback.m();
        }
    }
}
