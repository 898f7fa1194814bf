package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Remote Config's config cache: holds one set of values in memory.
 */
public final class ConfigCacheClient {
    private volatile ConfigContainer container;

    /** The task completes with the values put. */
    public Task<ConfigContainer> put(ConfigContainer values) {
        container = values;
        return Tasks.forResult(values);
    }

    /** The values held, or null. */
    public ConfigContainer getBlocking() {
        return container;
    }
}
