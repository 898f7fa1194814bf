package x2;

import android.os.SystemClock;

/**
 * Stand-in for the provider of the transport's uptime clock (time since boot); a_2.a is its one
 * instance.
 */
public class c_2 implements m8.a_2 {
    @Override
    public Object get() {
        return (x2.a_2) SystemClock::elapsedRealtime;
    }

    /** Holds the one instance. */
    public static final class a_2 {
        public static final c_2 a = new c_2();
    }
}
