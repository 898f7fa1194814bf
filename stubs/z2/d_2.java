package z2;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.bu;
import com.google.android.gms.internal.ads.h40;


/**
 * Stand-in for Google Mobile Ads AdLoader (native ads); a_2 is its Builder. a(request) answers
 * "no fill" to the ad listener unless a test switched MobileAds.loadsSucceed on, in which case the
 * native ad goes to the listener given through h40.
 */
public class d_2 {
    public final Context context;
    public final String adUnitId;
    public final h40 nativeAdLoadedListener;
    public final bu options;
    public final AdListener adListener;

    d_2(a_2 builder) {
        this.context = builder.context;
        this.adUnitId = builder.adUnitId;
        this.nativeAdLoadedListener = builder.b.nativeAdLoadedListener;
        this.options = builder.b.options;
        this.adListener = builder.adListener;
    }

    /** loadAd(AdRequest). */
    public void a(AdRequest request) {
        if (MobileAds.loadsSucceed) {
            if (nativeAdLoadedListener != null) {
                nativeAdLoadedListener.listener.onNativeAdLoaded(new NativeAd());
            }
        } else if (adListener != null) {
            adListener.onAdFailedToLoad(LoadAdError.noFill());
        }
    }

    /** AdLoader.Builder(Context, String adUnitId). */
    public static class a_2 {
        public final Context context;
        public final String adUnitId;
        /** The builder's SDK-side half, which takes the native ad listener and options. */
        public final Core b = new Core();
        public AdListener adListener;

        public a_2(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        /** withAdListener(AdListener). */
        public a_2 b(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        /** build(). */
        public d_2 a() {
            return new d_2(this);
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
