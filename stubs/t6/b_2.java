package t6;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Crashlytics' keys map: the custom keys and their values.
 */
public final class b_2 {
    private final Map<String, String> keys = new HashMap<>();

    /** setKeys: adds or replaces the given keys. */
    public synchronized void b(Map<String, String> newKeys) {
        keys.putAll(newKeys);
    }

    /** getKeys */
    public synchronized Map<String, String> getKeys() {
        return new HashMap<>(keys);
    }
}
