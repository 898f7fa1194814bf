package b3;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Stand-in for Google Mobile Ads AppOpenAd, a loaded app-open ad. c(callback) sets the
 * FullScreenContentCallback; d(activity) shows the ad, which reports it shown and then dismissed.
 */
public class a_2 {
    public final String adUnitId;
    public FullScreenContentCallback contentCallback;

    public a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void c(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    public void d(Activity activity) {
        if (contentCallback != null) {
            contentCallback.q();
            contentCallback.m();
        }
    }
}
