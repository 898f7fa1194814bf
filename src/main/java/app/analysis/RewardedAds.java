/*
 * Loads rewarded ads and keeps the latest one in rewardedAd. getInstance creates one shared
 * loader; its constructor builds a single AdRequest, reused by every later load, and starts the
 * first load. Each load reads the ad unit ID from preferences, with a resource default. A loaded
 * ad sets both the static loaded flag and AppState.rewardedAdLoaded, may reveal the first item of
 * the AppState.J menu, and gets a RewardedAdCallback that loads again after dismissal. A failed
 * load is only logged and is not retried.
 */
package app.analysis;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.internal.ads.AppState;

import logging.DebugLog;
import com.google.android.gms.internal.ads.AppState;
import net.gallatia.biglotto.MyApp;
import net.gallatia.biglotto.R;

/**
 * One shared loader for rewarded ads. AppState.rewardedAdLoaded tracks whether an ad is ready: set on load, cleared
 * on a failed load and on dismissal.
 */
public final class RewardedAds {

    /**
     * Fixed from AppState.F at class initialisation.
     */
    public static final boolean DEBUG = AppState.F;

    /**
     * Static and only ever set true here, unlike AppState.rewardedAdLoaded, which also goes back
     * to false.
     */
    public static boolean loaded;
    public static RewardedAds instance;
    public final AdRequest adRequest;
    public int loadAttempts = 0;
    public RewardedAd rewardedAd;

    public String statusText = "";

    public RewardedAds(Activity activity) {

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        adRequest = new AdRequest(adRequestBuilder);
        loadAd(activity);

    }

    /**
     * Only the first call's activity reaches the constructor; later calls return the existing
     * loader and ignore their argument.
     */
    public static RewardedAds getInstance(Activity activity) {
        if (instance == null) {
            instance = new RewardedAds(activity);
            if (DEBUG) {
                Log.d("g9.r1", "getInstance:new myRewardedAds called");
            }
        } else {
            if (DEBUG) {
                Log.d("g9.r1", "myRewardedAds instance exist");
            }
        }
        return instance;
    }

    /** Whether a rewarded ad has loaded since the app started. */
    public final boolean isRewardedAdsLoaded() {
        return loaded;
    }

    public final void loadAd(final Activity activity) {

        // The key and the default come from the activity's string resources; the value comes from
        // the application's preferences.
        String sBannerID = MyApp.instance.prefs.getString(
                activity.getString(R.string.rewarded_id),
                activity.getString(R.string.AdMob_rewarded_ID)
        );
        if (DEBUG) {
            DebugLog.log("sBannerID:myRewardedAds:", sBannerID, "g9.r1");
        }

        // The callback captures activity, so the reload after dismissal uses the same activity as
        // this load.
        RewardedAd.load(activity, sBannerID, adRequest,
                new RewardedAdLoadCallback() {

                    @Override
                    public final void onAdFailedToLoad(LoadAdError adError) {
                        // Handle the error.
                        AppState.rewardedAdLoaded = false;

                        if (DEBUG) {
                            StringBuilder sb = new StringBuilder();
                            sb
                                    .append("myRewardedAds:")
                                    .append("loadRewardedAds:onAdFailedToLoad:")
                                    .append(adError.message)
                                    .append(":").append(adError.responseInfo)
                                    .append(":").append(adError);

                            Log.d("g9.r1", sb.toString());
                        }
                    }

                    @Override
                    public final void onAdLoaded(RewardedAd mRewardedAd) {

                        if (DEBUG) {
                            Log.d("g9.r1", "loadRewardedAds:onAdLoaded");
                        }
                        loaded = true;
                        AppState.rewardedAdLoaded = true;

                        //check bonus icon visible
                        boolean bonusShown = false;
                        // The menu item is shown only when the menu exists, the advHistory
                        // preference is true and advanced features are not yet accepted. With
                        // advHistory false, for example, it stays hidden whatever AppPrefs
                        // reports.
                        if (AppState.J != null && MyApp.instance.prefs.getBoolean("advHistory", false)) {
                            AppPrefs.getInstance();
                            if (!AppPrefs.isAdvancedFeaturesAccepted()) {
                                AppState.J.getItem(0).setVisible(true);

                                // show the bonus menu item once loaded
                                if (DEBUG) {
                                    Log.d("g9.r1", "Show bonus icon");
                                }
                                bonusShown = true;
                            }
                        }
                        // Debug-only dump of the three inputs to that decision.
                        if (!bonusShown && DEBUG) {
                            Log.d("g9.r1", "Not show bonus icon");
                            Log.d("g9.r1", "mainMenu:" + AppState.J);
                            Log.d("g9.r1", "advHistory:" + MyApp.instance.prefs.getBoolean("advHistory", false));
                            AppPrefs.getInstance();
                            Log.d("g9.r1", "getUserAcceptedAdvancedFeatures:" + AppPrefs.isAdvancedFeaturesAccepted());
                        }

                        // Stored before the callback is attached; that callback clears this field
                        // once the ad is shown.
                        rewardedAd = mRewardedAd;
                        mRewardedAd.setFullScreenContentCallback(
                                new RewardedAdCallback(RewardedAds.this, activity)
                        );
                    }
                }

        );

    }


}
