package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads OnUserEarnedRewardListener: told the reward the user earned. The
 * reward comes as the SDK's own RewardItem (g3.p2_2).
 */
public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(g3.p2_2 reward);
}
