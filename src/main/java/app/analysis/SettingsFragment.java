/*
 * Shows the preference screen from R.xml.preferences and listens for changes to the package-name
 * "_preferences" file, the same file AppPrefs uses. onAttach supplies context and activity before
 * onCreatePreferences runs. When any preference changes, the fragment gives the host activity a
 * result carrying the "PrefChanged" extra and finishes it, so the screen closes after the first
 * edit. Listening stops in onStop.
 */
package app.analysis;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.gms.internal.ads.AppState;
import net.gallatia.biglotto.R;

public class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final boolean DEBUG = AppState.F;
    public Context context;
    public FragmentActivity activity;
    public SharedPreferences prefs;

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String str) {
        setPreferencesFromResource(R.xml.preferences, str);
        this.prefs = this.context.getSharedPreferences(this.context.getPackageName() + "_preferences", 0);
        // This registration is undone in onStop, which must run before prefs is dropped.
        this.prefs.registerOnSharedPreferenceChangeListener(this);
        if (DEBUG) {
            Log.d("g9.n1", "onCreatePreferences");
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // onCreatePreferences reads context, so this must have run before it.
        this.activity = requireActivity();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // onSharedPreferenceChanged checks this field, so a change delivered after detach is
        // dropped.
        this.activity = null;
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.prefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        if (this.activity == null) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("PrefChanged", true);
        // -1 is Activity.RESULT_OK.
        this.activity.setResult(-1, intent);
        this.activity.finish();
        if (DEBUG) {
            Log.d("g9.n1", "onSharedPreferenceChanged");
        }
    }
}
