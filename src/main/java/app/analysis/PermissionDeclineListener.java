package app.analysis;

import android.content.DialogInterface;

/**
 * Button handler whose only effect is dismissing the dialog.
 */
public final class PermissionDeclineListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = LatestFragment.DEFAULT_INDEX;
        dialog.dismiss();
    }
}
