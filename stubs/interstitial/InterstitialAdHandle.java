package interstitial;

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
public class InterstitialAdHandle {
    public final String adUnitId;
    public FullScreenContentCallback contentCallback;

    public InterstitialAdHandle(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request,
            LoadCallback callback) {
        if (MobileAds.loadsSucceed) {
            callback.onLoaded(new InterstitialAdHandle(adUnitId));
        } else {
            callback.onLoadFailed(LoadAdError.noFill());
        }
    }

    public void setContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    /** show(Activity). */
    public void e(Activity activity) {
        if (contentCallback != null) {
            contentCallback.q();
            contentCallback.m();
        }
    }
}
