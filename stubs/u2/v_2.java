package u2;

/**
 * Stand-in for the provider of the transport's work initializer (u2.u_2).
 */
public class v_2 implements m8.a_2 {
    @Override
    public Object get() {
        return new u_2();
    }
}
