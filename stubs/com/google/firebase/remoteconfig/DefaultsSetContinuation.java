package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

/**
 * Stand-in for Remote Config's set-defaults continuation: the defaults are in place, so the task
 * completes without a value.
 */
public final class DefaultsSetContinuation implements SuccessContinuation<ConfigContainer, Void> {
    @Override
    public Task<Void> then(ConfigContainer container) {
        return Tasks.forResult(null);
    }
}
