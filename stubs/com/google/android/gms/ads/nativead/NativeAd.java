package com.google.android.gms.ads.nativead;

/**
 * Stand-in for Google Mobile Ads NativeAd: a loaded native ad, to be destroyed when its view goes.
 */
public class NativeAd {
    public boolean destroyed;

    public void destroy() {
        destroyed = true;
    }

    /** NativeAd.OnNativeAdLoadedListener: told the native ad an AdLoader loaded. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
