package g3;

import com.google.android.gms.internal.ads.k70;

/**
 * Stand-in for Google Mobile Ads RewardItem as handed to OnUserEarnedRewardListener; q is the
 * SDK's reward item behind it.
 */
public class p2_2 {
    public final k70 q;

    public p2_2(k70 q) {
        this.q = q;
    }
}
