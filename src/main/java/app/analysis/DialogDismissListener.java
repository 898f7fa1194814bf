/*
 * Dialog click handler that dismisses the dialog for any button; the which argument is not
 * consulted.
 */
package app.analysis;

import android.content.DialogInterface;

public final class DialogDismissListener
        implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String noDataMessage = AnalysisCombinationFragment.noDataMessage;
        dialog.dismiss();
    }
}
