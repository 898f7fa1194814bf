package app.analysis;

import android.app.Activity;
import android.util.Log;
import android.view.Menu;
import com.google.android.gms.internal.ads.AppState;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Content callback for a loaded rewarded ad; it keeps the activity to reload with.
 */
public final class RewardedAdCallback extends FullScreenContentCallback {
    public final RewardedAds owner;
    public final Activity activity;

    public RewardedAdCallback(RewardedAds owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    /**
     * On dismissal, clears AppState.rewardedAdLoaded, hides menu item 0 and loads the next ad, so one is ready for
     * the next show.
     */
    @Override
    public final void m() {
        if (RewardedAds.DEBUG) {
            Log.d("g9.r1", "loadRewardedAds:Ad was dismissed");
        }
        AppState.rewardedAdLoaded = false;
        Menu menu = AppState.J;
        if (menu != null) {
            // hide the bonus menu item when dismissed
            menu.getItem(0).setVisible(false);
        }
        owner.loadAd(activity);
    }

    @Override
    public final void o() {
        if (RewardedAds.DEBUG) {
            Log.d("g9.r1", "loadRewardedAds:Ad failed to show");
        }
    }

    /**
     * The handle is dropped once shown, so the same ad is not offered again.
     */
    @Override
    public final void q() {
        owner.rewardedAd = null;
        if (RewardedAds.DEBUG) {
            Log.d("g9.r1", "loadRewardedAds:Ad was shown");
        }
    }
}
