package z2;

/**
 * Stand-in for Google Mobile Ads VideoOptions; a_2 is its Builder, whose a is startMuted.
 */
public class q_2 {
    public final boolean startMuted;

    public q_2(a_2 builder) {
        this.startMuted = builder.a;
    }

    /** VideoOptions.Builder. */
    public static class a_2 {
        public boolean a = true;
    }
}
