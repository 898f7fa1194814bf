package u2;

/**
 * Stand-in for the provider of the transport's uploader (u2.r_2).
 */
public class s_2 implements m8.a_2 {
    @Override
    public Object get() {
        return new r_2();
    }
}
