/*
 * Dialog button handler that closes the dialog on any button and does nothing else.
 */
package app.analysis;

import android.content.DialogInterface;

public final class ShopDialogDismissListener implements DialogInterface.OnClickListener {

    public ShopDialogDismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int buttonId) {
        dialog.dismiss();
    }
}
