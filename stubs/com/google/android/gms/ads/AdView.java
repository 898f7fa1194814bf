package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;


/**
 * Stand-in for Google Mobile Ads AdView (banner), a plain view to put in a container. b(request)
 * answers "no fill" to the listener unless a test switched MobileAds.loadsSucceed on.
 * a() destroy, c() pause, d() resume.
 */
public class AdView extends FrameLayout {
    public String adUnitId;
    public AdSize adSize;
    public AdListener adListener;
    public boolean paused;
    public boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** loadAd(AdRequest). */
    public void b(AdRequest request) {
        if (adListener == null) {
            return;
        }
        if (MobileAds.loadsSucceed) {
            adListener.onAdLoaded();
        } else {
            adListener.onAdFailedToLoad(LoadAdError.noFill());
        }
    }

    /** destroy(). */
    public void a() {
        destroyed = true;
        removeAllViews();
    }

    /** pause(). */
    public void c() {
        paused = true;
    }

    /** resume(). */
    public void d() {
        paused = false;
    }
}
