/*
 * Loads one interstitial ad and keeps it in a static field shared by every instance. The
 * constructor stores its two ints, builds a single AdRequest and starts a load at once. loadAd
 * reuses that request and reads the ad unit ID from preferences, falling back to a resource
 * default. On success it stores the ad, sets adLoaded and attaches an InterstitialDismissCallback
 * bound to this instance. On failure it clears both. Nothing here retries a failed load.
 */
package app.analysis;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.AppState;

import logging.DebugLog;
import com.google.android.gms.internal.ads.AppState;
import net.gallatia.biglotto.MyApp;
import net.gallatia.biglotto.R;

public final class InterstitialAds {

    /**
     * Copied from AppState.F once, when the class is initialised.
     */
    public static final boolean debug = AppState.F;
    public static InterstitialAds instance;
    public static MyApp context;
    /**
     * Static, so a later load from any instance replaces or clears the ad that all of them see.
     */
    public static InterstitialAd interstitialAd;

    public int initialDelay;
    public final AdRequest adRequest;
    /**
     * Tracks whether interstitialAd holds a loaded ad; only the load callbacks set it.
     */
    public boolean adLoaded = false;
    public boolean shouldShow = false;
    public int frequency;

    public InterstitialAds(MyApp context, int type, int requestCode) {
        frequency = type;
        this.initialDelay = requestCode;
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequest = new AdRequest(adRequestBuilder);

        loadAd(context);
    }

    public final void loadAd(MyApp context) {
        if (debug) Log.d("g9.p1", "myInterstitial:loadAd");
        MyApp app = context;

        String sBannerID = app.prefs.getString(
                app.getString(R.string.interstitial_id),
                app.getString(R.string.AdMob_interstitialAd)
        );

        if (debug) {
            DebugLog.log("sBannerID:myInterstitialAd:", sBannerID, "g9.p1");
        }

        InterstitialAd.load(app, sBannerID, adRequest,
                new InterstitialAdLoadCallback() {

                    @Override
                    public final void onAdFailedToLoad(LoadAdError adError) {
                        interstitialAd = null;
                        adLoaded = false;
                        if (debug)
                            Log.d("g9.p1", "onAdFailedToLoad:" + adError.message);
                    }

                    @Override
                    public final void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;

                        if (debug)
                            Log.d("g9.p1", "onAdLoaded");
                        adLoaded = true;

                        interstitialAd.setFullScreenContentCallback(
                                new InterstitialDismissCallback(InterstitialAds.this));
                    }
                }
        );
    }
}
