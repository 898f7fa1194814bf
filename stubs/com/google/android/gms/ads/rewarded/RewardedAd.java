package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.internal.ads.k70;

/**
 * Stand-in for Google Mobile Ads RewardedAd. load answers "no fill" unless a test switched
 * MobileAds.loadsSucceed on; showing a loaded ad reports it shown, grants the reward a test set
 * with grantNextReward (none otherwise), then reports it dismissed.
 */
public class RewardedAd {
    /** The reward the next shown ad grants; set only by a test. */
    public static k70 nextReward;

    public final String adUnitId;
    public FullScreenContentCallback contentCallback;

    public RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Test hook, not in the SDK: the next ad shown grants this reward. */
    public static void grantNextReward(int amount, String type) {
        nextReward = new k70(amount, type);
    }

    public static void load(Context context, String adUnitId, AdRequest request,
            RewardedAdLoadCallback callback) {
        if (MobileAds.loadsSucceed) {
            callback.onAdLoaded(new RewardedAd(adUnitId));
        } else {
            callback.onAdFailedToLoad(LoadAdError.noFill());
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        if (contentCallback != null) {
            contentCallback.q();
        }
        k70 reward = nextReward;
        nextReward = null;
        if (reward != null) {
            rewardListener.onUserEarnedReward(new g3.p2_2(reward));
        }
        if (contentCallback != null) {
            contentCallback.m();
        }
    }
}
