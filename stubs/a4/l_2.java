package a4;

import android.os.Looper;

/**
 * Stand-in for Google Play services Preconditions: i(object, message) checkNotNull,
 * d(message) checkMainThread.
 */
public final class l_2 {
    private l_2() {
    }

    public static <T> T i(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static void d(String message) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
