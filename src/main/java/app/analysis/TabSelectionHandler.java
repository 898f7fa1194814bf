/*
 * Tab listener that paces interstitial ads and records the tag of each selected tab. When
 * InterstitialAds reports no loaded ad, it asks for a load. Then, if an ad is loaded, it counts
 * selections in initialDelay against frequency: it shows the ad once the limit is reached. One
 * selection before the limit, while shouldShow is set, it requests one extra load and clears
 * shouldShow. Finally the tab's tag is stored in AppState.E. Reselecting or unselecting a tab does
 * nothing.
 */
package app.analysis;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.internal.ads.AppState;
import com.google.android.material.tabs.TabLayout;

public final class TabSelectionHandler implements TabLayout.OnTabSelectedListener {
    public final String tag;
    public final boolean debugEnabled;
    public final Activity activity;
    public final InterstitialAds interstitialHelper;

    public TabSelectionHandler(Activity activity, InterstitialAds interstitialAds) {
        this.tag = TabSelectionHandler.class.getName();
        this.debugEnabled = AppState.F;
        this.activity = activity;
        this.interstitialHelper = interstitialAds;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tabVar) {
        InterstitialAds interstitialAds = this.interstitialHelper;
        if (!interstitialAds.adLoaded) {
            if (InterstitialAds.debug) {
                Log.d("g9.p1", "Ads not loaded try to reload ads again");
            }
            interstitialAds.loadAd(InterstitialAds.context);
        }
        // Boolean.valueOf only boxes the flag, so this is the same test as adLoaded, read again
        // after the possible loadAd call.
        if (Boolean.valueOf(interstitialAds.adLoaded).booleanValue()) {
            int curRequest = interstitialAds.initialDelay;
            int maxRequest = interstitialAds.frequency;
            boolean debug = InterstitialAds.debug;
            // Once the count reaches frequency, the ad is shown and the counter restarts at 1. With
            // frequency 3, every third selection with a loaded ad shows it.
            if (curRequest >= maxRequest) {
                if (interstitialAds.adLoaded) {
                    InterstitialAds.interstitialAd.show(this.activity);
                    interstitialAds.initialDelay = 1;
                } else if (debug) {
                    Log.d("g9.p1", "Ads not ready");
                }
            } else {
                if (debug) {
                    Log.d("g9.p1", "maxRequest-iCurRequest:" + (maxRequest - curRequest));
                }
                // With frequency 3 and a count of 2, the gap is 1, so a fresh load is requested
                // one selection before the ad is due.
                if (interstitialAds.shouldShow && maxRequest - curRequest <= 1) {
                    interstitialAds.loadAd(InterstitialAds.context);
                    interstitialAds.shouldShow = false;
                    if (debug) {
                        Log.d("g9.p1", "loadAd called");
                    }
                }
                interstitialAds.initialDelay++;
            }
            if (debug) {
                Log.d("g9.p1", "myInterstitialAd: maxRequest: " + interstitialAds.frequency + " | " +
                        "curRequest: " + interstitialAds.initialDelay);
            }
        }
        UiHelper uiHelper = UiHelper.getInstance();
        // The cast assumes every tab was tagged with a String.
        String str = (String) tabVar.getTag();
        uiHelper.getClass();
        AppState.E = str;
        if (this.debugEnabled) {
            Log.d(this.tag, "onTabSelected:" + tabVar.getTag());
        }
    }
}
