package z2;

/**
 * Stand-in for Google Mobile Ads AdRequest; a_2 is its Builder. a is the request data the SDK
 * sends (g3.k2_2).
 */
public class e_2 {
    public final g3.k2_2 a;

    public e_2(a_2 builder) {
        this.a = new g3.k2_2();
    }

    /** AdRequest.Builder. */
    public static class a_2 {
    }
}
