/*
 * Dialog button handler that dismisses the dialog for any button pressed, so every button closes
 * it.
 */
package app.analysis;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int buttonId) {
        dialog.dismiss();
    }
}
