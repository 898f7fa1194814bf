/*
 * Wraps the app's default shared preferences file (package name plus "_preferences") with a lazily
 * created singleton and static helpers. Constructing the singleton stores a default language once.
 * The other helpers read and write flags and millisecond timestamps: whether advanced features
 * were accepted and when, and a last-visit time for each screen index in lastVisitKeys. The
 * elapsed-time checks subtract a stored timestamp from the current time, and debug builds use
 * shorter limits.
 */
package app.analysis;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.internal.ads.AppState;
import java.util.Date;
import java.util.Locale;

import logging.DebugLog;
import c0.ScreenSizeHelper;
import net.gallatia.biglotto.MyApp;

public final class AppPrefs {
    public static final boolean DEBUG = AppState.F;
    public static AppPrefs instance;

    /**
     * Positions 0 to 4 are the screen index that isAppStartedOverHours and setLastVisit take; any
     * other index throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] lastVisitKeys;

    static {
        String[] strArr = new String[5];
        strArr[0] = "LATEST_LV_TP";
        strArr[1] = "PAST_LV_TP";
        strArr[2] = "ANALYSIS_LV_TP";
        strArr[3] = "STAT_LV_TP";
        strArr[4] = "SHOP_LV_TP";
        lastVisitKeys = strArr;
    }

    public static AppPrefs getInstance() {
        if (instance == null) {
            instance = new AppPrefs();
        }
        return instance;
    }

    // Picks a default language from the device locale when none has been chosen yet.
    public AppPrefs() {
        if (getPrefs().getString("LANG_SELECTED", "").equals("")) {
            String language = Locale.getDefault().toString();
            if (DEBUG) {
                DebugLog.log("getDefault:", language, "g9.m1");
            }
            // Traced: "zh_CN" or a locale containing "Hans" becomes "zh_CN"; "zh_TW" or "zh_HK"
            // becomes "zh_TW"; any value containing "ja", such as "ja_JP", is kept as is;
            // everything else becomes "en_US".
            if (!language.contains("zh") && !language.contains("ja")) {
                language = "en_US";
            } else if (!language.contains("zh_CN") && !language.contains("Hans")) {
                if (!language.contains("ja")) {
                    language = "zh_TW";
                }
            } else {
                language = "zh_CN";
            }
            editPrefs().putString("LANG_SELECTED", language).commit();
            if (DEBUG) {
                Log.d("g9.m1", "setDefaultLanguage:".concat(language));
            }
        }
    }

    public static int getFontStyle() {
        int fontStyle = ScreenSizeHelper.f(getPrefs().getString("FONT_STYLE", "Medium"));
        if (DEBUG) {
            Log.d("g9.m1", "getFontStyle:".concat(ScreenSizeHelper.e(fontStyle)));
        }
        return fontStyle;
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE; MyApp.instance must already be set, or getPackageName fails
     * on null.
     */
    public static SharedPreferences getPrefs() {
        Context app = MyApp.instance;
        String packageName = app.getPackageName();
        return app.getSharedPreferences(packageName + "_preferences", 0);
    }

    public static SharedPreferences.Editor editPrefs() {
        return getPrefs().edit();
    }

    public static boolean isAdvancedFeaturesAccepted() {
        return getPrefs().getBoolean("USER_ACCEPTED_ADVANCED_FEATURES", false);
    }

    public static void setAdvancedFeaturesAccepted(boolean z) {
        editPrefs().putBoolean("USER_ACCEPTED_ADVANCED_FEATURES", z).commit();
        // The timestamp is rewritten on every call, whether z is true or false, in a second
        // separate commit.
        editPrefs().putLong("ADV_FEATURES_ENABLED_TIMESTAMP", new Date().getTime()).commit();
    }

    /**
     * j is a count of hours. The result is true when the features were never accepted, or when
     * more than j hours have passed; for example, j = 24 allows 86,400,000 ms. With no stored
     * timestamp the default is now, the difference is about zero, and the result is false.
     */
    public static boolean hasAdvancedFeaturesExpired(long j) {
        boolean z = true;
        if (isAdvancedFeaturesAccepted()) {
            long time = new Date().getTime() - getPrefs().getLong("ADV_FEATURES_ENABLED_TIMESTAMP", new Date().getTime());
            if (DEBUG) {
                Log.d("g9.m1", "dateDifference:" + time);
            }
            // Debug builds use a small fraction of an hour instead of the given hours.
            if (DEBUG) {
                // 3600000 * 0.016 is 57,600 ms, so in debug builds the limit is about 58 seconds
                // whatever j is.
                if (time <= 3600000L * 0.016) {
                    z = false;
                }
                return z;
            }
            // j is a long, so j * 3600000 is computed in long arithmetic and large hour counts do
            // not overflow int.
            if (time <= j * 3600000) {
                z = false;
            }
            return z;
        }
        if (DEBUG) {
            Log.d("g9.m1", "wasAdvancedFeaturesEnabledLongerThanHours:AdvancedFeatures:" + isAdvancedFeaturesAccepted());
        }
        return true;
    }

    /**
     * The result is true when more than 30 minutes (1,800,000 ms) have passed since
     * setLastVisit(i). In debug builds the limit is 10 * 6000 = 60,000 ms. With no stored time the
     * default is now, so the result is false.
     */
    public static boolean isAppStartedOverHours(int i) {
        long time = new Date().getTime() - getPrefs().getLong(lastVisitKeys[i], new Date().getTime());
        if (DEBUG) {
            Log.d("g9.m1", "appStartedOverHours:dateDifferent:" + i + ":" + time);
        }
        if (DEBUG) {
            if (time > 10 * 6000) {
                return true;
            }
            return false;
        } else if (time > 30 * 60000) {
            return true;
        } else {
            return false;
        }
    }

    public static void setLastVisit(int i) {
        editPrefs().putLong(lastVisitKeys[i], new Date().getTime()).commit();
    }
}
