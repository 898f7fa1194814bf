package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;


/**
 * Stand-in for Google Mobile Ads NativeAdView: the plain view a native ad is shown in.
 */
public class NativeAdView extends FrameLayout {
    public NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
