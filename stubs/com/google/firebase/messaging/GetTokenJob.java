package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for Firebase Cloud Messaging's get-token job: completes the task with the token.
 */
public final class GetTokenJob implements Runnable {
    public final FirebaseMessaging messaging;
    public final TaskCompletionSource<String> taskSource;

    public GetTokenJob(FirebaseMessaging messaging, TaskCompletionSource<String> taskSource) {
        this.messaging = messaging;
        this.taskSource = taskSource;
    }

    @Override
    public void run() {
        try {
            taskSource.setResult(messaging.blockingGetToken());
        } catch (Exception e) {
            taskSource.setException(e);
        }
    }
}
