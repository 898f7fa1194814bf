package z2;

/**
 * Stand-in for Google Mobile Ads VideoController; only its nested VideoLifecycleCallbacks (a_2,
 * whose a() is told the video ended) is used.
 */
public class p_2 {
    /** VideoController.VideoLifecycleCallbacks. */
    public abstract static class a_2 {
        public void a() {
        }
    }
}
