/*
 * Settings screen that places a SettingsFragment, given a bPreferenceChanged argument of false,
 * into the settings_container view. When the action bar's home item is pressed, the screen reports
 * RESULT_CANCELED and goes back.
 */
package net.gallatia.biglotto;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.ads.AppState;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.analysis.SettingsFragment;

public class SettingsActivity extends AppCompatActivity {
    /**
     * Read once when the activity is constructed, so it depends on MyApp.onCreate having already
     * assigned AppState.F.
     */
    public final boolean debug = AppState.F;
    public final String tag = SettingsActivity.class.getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = new Bundle();
        args.putBoolean("bPreferenceChanged", false);
        Fragment settingsFragment = new SettingsFragment();
        settingsFragment.setArguments(args);

        setContentView(R.layout.activity_settings);
        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayOptions(4, 4);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment is placed with replace, so any fragment already in the container is swapped
        // out instead of stacked.
        fragmentTransaction.replace(R.id.settings_container, settingsFragment, null);
        fragmentTransaction.commit();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (debug) Log.d(tag,"onOptionsItemSelected()");

        int nItemID = item.getItemId();
        if ( nItemID == android.R.id.home ) {
            if (debug) Log.d(tag,"home:clicked");
            // The result is set before onBackPressed finishes the activity, so the caller receives
            // RESULT_CANCELED.
            setResult(RESULT_CANCELED);
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
