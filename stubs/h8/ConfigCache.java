package h8;

import w4.i_2;
import w4.l_2;

/**
 * Stand-in for Remote Config's config cache: holds one set of values in memory.
 */
public final class ConfigCache {
    private volatile e_2 container;

    /** put: the task completes with the values put. */
    public i_2<e_2> d(e_2 values) {
        container = values;
        return l_2.e(values);
    }

    /** The values held, or null. */
    public e_2 get() {
        return container;
    }
}
