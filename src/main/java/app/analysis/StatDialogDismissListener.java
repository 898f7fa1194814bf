/*
 * Dialog click handler that dismisses the dialog, whichever button index it receives.
 */
package app.analysis;

import android.content.DialogInterface;

public final class StatDialogDismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        int unused = LottoStatFragment.TAG_DEFAULT_NONE;

        dialogInterface.dismiss();
    }
}
