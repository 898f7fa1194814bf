package t2;

/**
 * Stand-in for the provider of the transport's scheduler (t2.e_2).
 */
public class d_2 implements m8.a_2 {
    @Override
    public Object get() {
        return new e_2();
    }
}
