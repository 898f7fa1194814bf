package app.analysis;

import android.content.DialogInterface;

import net.gallatia.biglotto.MainActivity;

/**
 * Click listener whose onClick reads one static array and changes no state.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public DialogClickHandler() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Only reads MainActivity's tab ids; the click does nothing else.
        int[] tabTitleIds = MainActivity.tabTitleIds;
    }
}
