package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;


/**
 * Stand-in for the ad SDK's wrapper around the app's NativeAd.OnNativeAdLoadedListener, as passed
 * to the AdLoader builder.
 */
public class h40 {
    public final NativeAd.OnNativeAdLoadedListener listener;

    public h40(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
