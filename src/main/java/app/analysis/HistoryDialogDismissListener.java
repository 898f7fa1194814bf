/*
 * Closes the dialog on any button; the which value is never consulted.
 */
package app.analysis;

import android.content.DialogInterface;

public final class HistoryDialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean advanced = HistoryFragment.advancedEnabled;
        dialog.dismiss();
    }
}
