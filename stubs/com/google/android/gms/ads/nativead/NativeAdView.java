package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import nativead.Disposable;

/**
 * Stand-in for Google Mobile Ads NativeAdView: the plain view a native ad is shown in.
 */
public class NativeAdView extends FrameLayout {
    public Disposable nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setNativeAd(Disposable nativeAd) {
        this.nativeAd = nativeAd;
    }
}
