package app.analysis.version;

import android.os.Build;

/**
 * Platform version checks.
 */
public final class VersionChecker {
    private VersionChecker() {
    }

    /** True on Android 13 (API 33, TIRAMISU) and later. */
    public static boolean isAtLeastT() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
