package com.google.firebase.iid.internal;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Firebase's legacy instance-id service, as FirebaseMessaging sees it.
 */
public interface FirebaseInstanceIdInternal {
    Task<String> getTokenTask();
}
