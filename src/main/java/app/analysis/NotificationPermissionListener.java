/*
 * Dialog button handler that asks for the notification permission on API 33 and later, then
 * dismisses the dialog.
 */
package app.analysis;

import android.content.DialogInterface;
import android.os.Build;

public final class NotificationPermissionListener implements DialogInterface.OnClickListener {
    public final LatestFragment owner;

    public NotificationPermissionListener(LatestFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The result comes back to owner.activity's onRequestPermissionsResult with request
            // code 0; owner.activity must be non-null.
            androidx.core.app.ActivityCompat.requestPermissions(owner.activity, new String[] { "android.permission.POST_NOTIFICATIONS" }, 0);
        } else {
            // Below API 33 no request is made.
            int defaultIndex = LatestFragment.DEFAULT_INDEX;
            owner.getClass();
        }

        dialog.dismiss();
    }
}
