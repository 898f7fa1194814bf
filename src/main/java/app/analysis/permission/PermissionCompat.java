/*
 * Static pass-throughs to ActivityCompat for asking for runtime permissions and checking whether
 * to show a rationale; the private constructors keep both classes from being instantiated.
 */
package app.analysis.permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Runtime permission calls, handed on to ActivityCompat.
 */
public final class PermissionCompat {
    private PermissionCompat() {
    }

    /**
     * The answer arrives later in the activity's onRequestPermissionsResult, carrying this same
     * requestCode.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Calls that exist from API 23 (M) on.
     */
    public static final class Api23Impl {
        private Api23Impl() {
        }

        public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
    }
}
