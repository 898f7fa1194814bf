package app.analysis;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.util.Log;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.google.android.gms.internal.ads.z3_2;

import c0.ScreenSizeHelper;
import net.gallatia.biglotto.R;

public class SettingsFragment extends androidx.preference.b_2 implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final boolean DEBUG = z3_2.F;
    public Context context;
    public androidx.fragment.app.r_2 activity;
    public SharedPreferences prefs;

    @Override
    public final void c0(String str) {
        androidx.preference.e_2 preferenceManager = this.k0;
        if (preferenceManager == null) {
            // The preference manager must already exist, so this runs only after super.onCreate.
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        Context fragmentContext = X();
        preferenceManager.e = true;
        e1.h_2 inflater = new e1.h_2(fragmentContext, preferenceManager);
        XmlResourceParser xml = fragmentContext.getResources().getXml(R.xml.preferences);
        PreferenceGroup group;
        try {
            group = inflater.c(xml);
        } finally {
            xml.close();
        }
        PreferenceScreen preferenceScreen = (PreferenceScreen) group;
        Preference target = preferenceScreen;
        target.s(preferenceManager);
        SharedPreferences.Editor editor = preferenceManager.d;
        if (editor != null) {
            // Pending editor changes from inflation are applied before the flag set above is
            // reset.
            editor.apply();
        }
        preferenceManager.e = false;
        // With a key, the root becomes the nested screen under that key. Anything that is not a
        // PreferenceScreen, including null, throws.
        if (str != null) {
            target = preferenceScreen.F(str);
            if (!(target instanceof PreferenceScreen)) {
                throw new IllegalArgumentException(ScreenSizeHelper.d("Preference object with key ", str,
                        " is not a PreferenceScreen"));
            }
        }
        PreferenceScreen preferenceScreen2 = (PreferenceScreen) target;
        androidx.preference.e_2 preferenceManager2 = this.k0;
        boolean z = true;
        // Only a different screen replaces g, after v is called on the old one. The same screen
        // leaves z false and skips the message below.
        if (preferenceScreen2 != preferenceManager2.g) {
            if (preferenceManager2.g != null) {
                preferenceManager2.g.v();
            }
            preferenceManager2.g = preferenceScreen2;
        } else {
            z = false;
        }
        if (z && preferenceScreen2 != null) {
            this.m0 = true;
            if (this.n0) {
                // The hasMessages check keeps a second message 1 from being queued.
                if (!this.p0.hasMessages(1)) {
                    this.p0.obtainMessage(1).sendToTarget();
                }
            }
        }
        // This uses the same file name as AppPrefs.getPrefs, so changes written there also reach
        // this listener.
        this.prefs = this.context.getSharedPreferences(this.context.getPackageName() + "_preferences", 0);
        // This registration is undone in L, which must run before prefs is dropped.
        this.prefs.registerOnSharedPreferenceChangeListener(this);
        if (DEBUG) {
            Log.d("g9.n1", "onCreatePreferences");
        }
    }

    @Override
    public final void A(Context context) {
        super.A(context);
        this.context = context;
        // c0 reads context, so this must have run before it.
        this.activity = n();
    }

    @Override
    public final void F() {
        this.T = true;
        // Clearing activity turns later preference-change callbacks into no-ops.
        this.activity = null;
    }

    @Override
    public final void L() {
        super.L();
        this.prefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        if (this.activity == null) {
            return;
        }

        // Any single change finishes the activity with RESULT_OK (-1) and PrefChanged set to true.
        Intent intent = new Intent();
        intent.putExtra("PrefChanged", true);
        this.activity.setResult(-1, intent);
        this.activity.finish();
        if (DEBUG) {
            Log.d("g9.n1", "onSharedPreferenceChanged");
        }
    }
}
