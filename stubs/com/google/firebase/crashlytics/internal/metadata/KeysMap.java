package com.google.firebase.crashlytics.internal.metadata;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Crashlytics' keys map: the custom keys and their values.
 */
public final class KeysMap {
    private final Map<String, String> keys = new HashMap<>();

    /** Adds or replaces the given keys. */
    public synchronized void setKeys(Map<String, String> newKeys) {
        keys.putAll(newKeys);
    }

    public synchronized Map<String, String> getKeys() {
        return new HashMap<>(keys);
    }
}
