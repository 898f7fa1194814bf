package app.analysis;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.internal.ads.z3_2;
import com.google.android.material.tabs.TabLayout;

/**
 * On each tab selection, counts toward showing an interstitial and records the selected tab's tag
 * in a shared static field.
 */
public final class TabSelectionHandler implements TabLayout.d_2 {
    public final String tag;
    public final boolean debugEnabled;
    public final Activity activity;
    public final InterstitialAds interstitialHelper;

    public TabSelectionHandler(Activity activity, InterstitialAds interstitialAds) {
        this.tag = TabSelectionHandler.class.getName();
        this.debugEnabled = z3_2.F;
        this.activity = activity;
        this.interstitialHelper = interstitialAds;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c(TabLayout.f_2 tabVar) {
        InterstitialAds interstitialAds = this.interstitialHelper;
        // adLoaded is read again below, so the decision uses the flag as it stands after this
        // reload call returns.
        if (!interstitialAds.adLoaded) {
            if (InterstitialAds.DEBUG) {
                Log.d("g9.p1", "Ads not loaded try to reload ads again");
            }
            interstitialAds.loadAd(InterstitialAds.app);
        }
        if (Boolean.valueOf(interstitialAds.adLoaded).booleanValue()) {
            int curRequest = interstitialAds.requestCode;
            int maxRequest = interstitialAds.adType;
            boolean debug = InterstitialAds.DEBUG;
            // Once requestCode reaches adType, the ad is shown and the counter restarts at 1. With
            // adType 3, every third selection with a loaded ad shows it.
            if (curRequest >= maxRequest) {
                if (interstitialAds.adLoaded) {
                    InterstitialAds.interstitialAd.e(this.activity);
                    interstitialAds.requestCode = 1;
                } else if (debug) {
                    Log.d("g9.p1", "Ads not ready");
                }
            } else {
                if (debug) {
                    Log.d("g9.p1", "maxRequest-iCurRequest:" + (maxRequest - curRequest));
                }
                // Runs one preload when the next selection will reach the limit. shouldShow is
                // cleared so this happens only once.
                if (interstitialAds.shouldShow && maxRequest - curRequest <= 1) {
                    interstitialAds.loadAd(InterstitialAds.app);
                    interstitialAds.shouldShow = false;
                    if (debug) {
                        Log.d("g9.p1", "loadAd called");
                    }
                }
                interstitialAds.requestCode++;
            }
            if (debug) {
                Log.d("g9.p1", "myInterstitialAd: maxRequest: " + interstitialAds.adType + " | " +
                        "curRequest: " + interstitialAds.requestCode);
            }
        }
        UiHelper uiHelper = UiHelper.getInstance();
        // The tab's tag is cast to String, so a tag of any other type throws ClassCastException.
        String str = (String) tabVar.a;
        uiHelper.getClass();
        z3_2.E = str;
        if (this.debugEnabled) {
            Log.d(this.tag, "onTabSelected:" + tabVar.a);
        }
    }
}
