package com.google.android.gms.internal.ads;

import nativead.Disposable;

/**
 * Stand-in for the ad SDK's wrapper around the app's NativeAd.OnNativeAdLoadedListener, as passed
 * to the AdLoader builder.
 */
public class h40 {
    public final Disposable.LoadedListener listener;

    public h40(Disposable.LoadedListener listener) {
        this.listener = listener;
    }
}
