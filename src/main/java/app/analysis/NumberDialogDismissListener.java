/*
 * Dialog button handler that only dismisses the dialog, whatever button index i is passed.
 */
package app.analysis;

import android.content.DialogInterface;

public final class NumberDialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String currentNumbers = NumberAnalysisFragment.noDataMessage;
        dialogInterface.dismiss();
    }
}
