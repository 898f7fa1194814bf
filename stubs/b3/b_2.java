package b3;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

import interstitial.LoadCallback;

/**
 * Stand-in for the ad SDK's background load of an app-open ad (AppOpenAd.load run on an executor):
 * answers "no fill" unless a test switched MobileAds.loadsSucceed on.
 */
public class b_2 implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final AdRequest request;
    public final LoadCallback callback;
    public final int orientation;

    public b_2(Context context, String adUnitId, AdRequest request, LoadCallback callback,
            int orientation) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
        this.orientation = orientation;
    }

    @Override
    public void run() {
        if (MobileAds.loadsSucceed) {
            callback.onLoaded(new a_2(adUnitId));
        } else {
            callback.onLoadFailed(LoadAdError.noFill());
        }
    }
}
