package h8;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Remote Config's config cache: holds one set of values in memory.
 */
public final class ConfigCache {
    private volatile e_2 container;

    /** put: the task completes with the values put. */
    public Task<e_2> d(e_2 values) {
        container = values;
        return Tasks.forResult(values);
    }

    /** The values held, or null. */
    public e_2 get() {
        return container;
    }
}
