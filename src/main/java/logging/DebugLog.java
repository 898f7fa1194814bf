package logging;

import android.util.Log;

/**
 * Debug logging of a message and a value under a tag.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String message, String value, String tag) {
        Log.d(tag, message + value);
    }
}
