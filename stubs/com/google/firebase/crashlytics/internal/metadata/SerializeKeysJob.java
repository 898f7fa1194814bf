package com.google.firebase.crashlytics.internal.metadata;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Stand-in for Crashlytics' custom-keys save job: saves the keys if they changed since the last
 * save, and clears the queued-save slot.
 */
public final class SerializeKeysJob implements Callable<Void> {
    public final UserMetadata.SerializeableKeysMap keysMap;

    public SerializeKeysJob(UserMetadata.SerializeableKeysMap keysMap) {
        this.keysMap = keysMap;
    }

    @Override
    public Void call() {
        keysMap.queuedSerializer.set(null);
        Map<String, String> keys;
        synchronized (keysMap) {
            if (!keysMap.map.isMarked()) {
                return null;
            }
            keys = keysMap.map.getReference().getKeys();
            keysMap.map.set(keysMap.map.getReference(), false);
        }
        keysMap.userMetadata.savedKeys = Collections.unmodifiableMap(keys);
        return null;
    }
}
