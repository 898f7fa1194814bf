package q7;

import com.google.firebase.messaging.FirebaseMessaging;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for Firebase Cloud Messaging's get-token job: completes the task with the token.
 */
public final class t_2 implements Runnable {
    public final FirebaseMessaging messaging;
    public final TaskCompletionSource<String> taskSource;

    public t_2(FirebaseMessaging messaging, TaskCompletionSource<String> taskSource) {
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
