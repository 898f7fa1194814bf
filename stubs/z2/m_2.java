package z2;

/**
 * Stand-in for Google Mobile Ads OnUserEarnedRewardListener: c(reward) is told the reward the
 * user earned.
 */
public interface m_2 {
    void c(g3.p2_2 reward);
}
