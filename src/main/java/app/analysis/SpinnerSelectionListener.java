/*
 * Handles spinner choices for HistoryFragment: position 0 turns draw order off and any other
 * position turns it on, and only a change of position reloads the draws and saves the flag.
 */
package app.analysis;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final HistoryFragment fragment;

    public SpinnerSelectionListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        if (fragment.debug) Log.d(fragment.TAG, "onItemSelected()");
        fragment.drawOrder = position != 0;
        if (fragment.debug)
            Log.d(fragment.TAG, "iLastSpinnerPos:position | " + HistoryFragment.selectedSpinnerPosition + ":" + position);
        // The static last position keeps a reselection of the same item from reloading; it is
        // updated after loadDraws runs.
        if (HistoryFragment.selectedSpinnerPosition != position) {
            fragment.loadDraws();
            HistoryFragment.selectedSpinnerPosition = position;
            SharedPreferences.Editor editor = fragment.prefs.edit();
            editor.putBoolean("InDrawOrder", fragment.drawOrder);
            // apply writes the preference to disk asynchronously without blocking the UI thread.
            editor.apply();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
