/*
 * Dialog button handler that shows the activity's rewarded ad, routing the earned reward to
 * MultiCallbackDelegate.onUserEarnedReward through the RewardedAds holder.
 */
package app.analysis;

import android.content.DialogInterface;
import android.util.Log;

import com.google.android.gms.ads.rewarded.RewardedAd;

import net.gallatia.biglotto.MainActivity;

public final class RewardedAdClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RewardedAdClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RewardedAds rewardedAds = activity.adManager;
        RewardedAd rewardedAd = rewardedAds.rewardedAd;
        // With no rewardedAd stored, nothing is shown and only a debug log is written.
        if (rewardedAd != null) {
            rewardedAd.show(activity, new MultiCallbackDelegate(rewardedAds));
        } else if (RewardedAds.DEBUG) {
            Log.d("g9.r1", "rewarded ads not ready yet");
        }
    }
}
