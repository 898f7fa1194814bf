package j7;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Firebase's legacy instance-id service, as FirebaseMessaging sees it.
 */
public interface a_2 {
    /** getToken */
    Task<String> b();
}
