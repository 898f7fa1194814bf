package app.analysis;

import android.content.DialogInterface;

/**
 * Closes the dialog, whatever button was pressed.
 */
public final class DismissDialogListener2 implements DialogInterface.OnClickListener {

    public DismissDialogListener2() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int buttonId) {
        dialog.dismiss();
    }
}
