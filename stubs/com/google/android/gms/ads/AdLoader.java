package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.bu;
import com.google.android.gms.internal.ads.h40;

/**
 * Stand-in for Google Mobile Ads AdLoader (native ads). loadAd answers "no fill" to the ad listener
 * unless a test switched MobileAds.loadsSucceed on, in which case the native ad goes to the
 * listener given through h40.
 */
public class AdLoader {
    public final Context context;
    public final String adUnitId;
    public final h40 nativeAdLoadedListener;
    public final bu options;
    public final AdListener adListener;

    AdLoader(Builder builder) {
        this.context = builder.context;
        this.adUnitId = builder.adUnitId;
        this.nativeAdLoadedListener = builder.b.nativeAdLoadedListener;
        this.options = builder.b.options;
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        if (MobileAds.loadsSucceed) {
            if (nativeAdLoadedListener != null) {
                nativeAdLoadedListener.listener.onNativeAdLoaded(new NativeAd());
            }
        } else if (adListener != null) {
            adListener.onAdFailedToLoad(LoadAdError.noFill());
        }
    }

    /** AdLoader.Builder. */
    public static class Builder {
        public final Context context;
        public final String adUnitId;
        /** The builder's SDK-side half, which takes the native ad listener and options. */
        public final Core b = new Core();
        public AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        /** withAdListener(AdListener). */
        public Builder b(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    /** The SDK-side half of the builder. */
    public static class Core {
        public h40 nativeAdLoadedListener;
        public bu options;

        /** forNativeAd(OnNativeAdLoadedListener). */
        public void N3(h40 listener) {
            this.nativeAdLoadedListener = listener;
        }

        /** withNativeAdOptions(NativeAdOptions). */
        public void y1(bu options) {
            this.options = options;
        }
    }
}
