package g3;

/**
 * Stand-in for the ad SDK's client holder: f is the instance, b its client factory.
 */
public class p_2 {
    public static final p_2 f = new p_2();

    public final n b = new n();
}
