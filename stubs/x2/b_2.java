package x2;

/**
 * Stand-in for the provider of the transport's event clock (wall-clock time); a_2.a is its one
 * instance.
 */
public class b_2 implements m8.a_2 {
    @Override
    public Object get() {
        return (x2.a_2) System::currentTimeMillis;
    }

    /** Holds the one instance. */
    public static final class a_2 {
        public static final b_2 a = new b_2();
    }
}
