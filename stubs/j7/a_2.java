package j7;

import w4.i_2;

/**
 * Stand-in for Firebase's legacy instance-id service, as FirebaseMessaging sees it.
 */
public interface a_2 {
    /** getToken */
    i_2<String> b();
}
