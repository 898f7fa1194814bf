/*
 * Application subclass that prepares the app when the process starts. onCreate stores a static
 * reference to itself and derives the debug flag from the debuggable manifest flag, then copies
 * that flag to AppState.F. It writes device, screen, locale and version details into Crashlytics
 * custom keys, opens shared preferences and configures MobileAds with a test-device list. Finally
 * it creates an AppOpenManager when the stored "openAds" flag is true. The remaining methods are
 * helpers: banner ad sizing, screen size in dp, a short language code, the version and device
 * strings, an FCM key built from them, and a short message shown to the user.
 */
package net.gallatia.biglotto;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.internal.ads.la0;
import com.google.android.gms.internal.ads.xx1;
import com.google.android.gms.internal.ads.AppState;
import com.google.android.material.snackbar.Snackbar;

import com.google.firebase.FirebaseApp;

import app.analysis.AdConstants;
import app.analysis.AppPrefs;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.google.firebase.crashlytics.internal.metadata.KeysMap;
import com.google.firebase.crashlytics.internal.metadata.SerializeKeysJob;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

public class MyApp extends Application {
    /**
     * Set in onCreate, so it stays null until the application object has been created.
     */
    public static MyApp instance;
    public static boolean sDebugBuild;
    public static boolean tokenRequested;
    public final String tag = MyApp.class.getName();
    public boolean debug;
    public String language;
    public SharedPreferences prefs;
    public AppPrefs appPrefs;
    public String regUrl;

    public final AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        WindowManager windowManager =
                (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The width in dp is truncated toward zero: 1080 px at density 2.75 gives 392.
        int adWidth = (int) (widthPixels / density);

        AdSize f2 = AdSize.BANNER;
        xx1 adUnitSize = la0.b;
        DisplayMetrics displayMetrics;
        int testAdHeight = -1;

        Context context = getApplicationContext();
        context = (context == null ? this: context);
        Resources resources = context.getResources();
        // If any resource object is missing, the height stays at -1 and AdSize.INVALID is used
        // instead of a computed size.
        if (resources == null
                || (displayMetrics = resources.getDisplayMetrics()) == null
                || resources.getConfiguration() == null) {
            testAdHeight = -1;
        } else {
            // The screen height in dp, rounded: 2340 px at density 2.75 is 850.9, which gives 851.
            testAdHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        }
        int testAdWidth = adWidth;

        if (testAdHeight == -1) {
            f2 = AdSize.INVALID;
        } else {
            // This cap is 15 percent of the screen height, but never more than 90: 851 × 0.15
            // rounds to 128, so the cap becomes 90.
            int adSizeContainerWidth = Math.min(90, Math.round(testAdHeight * 0.15f));
            int adSizeWidth = 90;
            // Wider screens scale the standard banner heights by width. A width of 392 falls into
            // the last branch, which gives round(392 / 320 × 50) = 61.
            if (testAdWidth > 655) {
                adSizeWidth = Math.round(testAdWidth / 728f * 90f);
            } else if (testAdWidth > 632) {
                adSizeWidth = 81;
            } else if (testAdWidth > 526) {
                adSizeWidth = Math.round(testAdWidth / 468f * 60f);
            } else if (testAdWidth > 432) {
                adSizeWidth = 68;
            } else  {
                adSizeWidth = Math.round(testAdWidth / 320f * 50f);
            }
            // The height is the lesser of the two values but at least 50. For the example above,
            // max(min(61, 90), 50) = 61, so the result is AdSize(392, 61).
            int adSizeHeight = Math.max(Math.min(adSizeWidth, adSizeContainerWidth), 50);
            f2 = new AdSize(testAdWidth, adSizeHeight);
        }
        f2.d = true;
        return f2;
    }

    public final float[] getScreenSizeDp() {
        float[] sizeDp = {0f, 0f};
        WindowManager windowManager =
                (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        // density
        DisplayMetrics metricsDpi = getResources().getDisplayMetrics();
        float density = metricsDpi.density;

        display.getMetrics(metrics);

        // Index 0 holds the width and index 1 the height, both in pixels divided by the resource
        // density: 1080 × 2340 at 2.75 gives about 392.7 × 850.9.
        sizeDp[1] = metrics.heightPixels / density;
        sizeDp[0] = metrics.widthPixels / density;
        return sizeDp;
    }
    public final String getLanguageCode() {
        String systemLang = Locale.getDefault().toString();
        String rtnLanguage = "";
        if (systemLang.contains("zh")) {
            // Locale.toString() appends "_#" and the script when one is set: zh_HK_#Hant gives hk,
            // zh_TW_#Hant gives tw, and zh_CN_#Hans gives cn.
            if (systemLang.contains("#")) {
                if (systemLang.toLowerCase().contains("hant")) {
                    if (systemLang.contains("HK") || systemLang.contains("MO")) {
                        rtnLanguage = "hk";
                    } else {
                        rtnLanguage = "tw";
                    }
                } else {
                    rtnLanguage = "cn";
                }
            } else {
                // Without a script, only an exact zh_CN maps to cn; any other Chinese locale, such
                // as zh_TW or plain zh, maps to tw.
                if (systemLang.equals(Locale.SIMPLIFIED_CHINESE.toString())) {
                    rtnLanguage = "cn";
                } else {
                    rtnLanguage = "tw";
                }
            }
        } else if (systemLang.contains("ja")) {
            rtnLanguage = "jp";
        } else {
            // Any other locale keeps its first two characters in lower case, so en_US gives en. A
            // locale string shorter than two characters makes substring throw.
            rtnLanguage = systemLang.toLowerCase().substring(0, 2);
        }
        if (debug) Log.d(tag, "rtnLanguage:sLang:"+rtnLanguage);
        return rtnLanguage;
    }

    public final String getScreenLayout() {
        // The screenLayout resource can vary by resource qualifier, so the value reflects the
        // configuration that was chosen.
        String sScreenLayout = getString(R.string.screenLayout);
        if (debug) Log.d(tag, "sScreenLayout:" + sScreenLayout);
        return sScreenLayout != null ? sScreenLayout : "unknown";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        int flags = getApplicationInfo().flags;
        // Release builds lack FLAG_DEBUGGABLE, so every debug log in this class is skipped.
        debug = (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // SettingsActivity reads AppState.F when it is constructed, so this must run before any
        // activity is created.
        AppState.F = debug;
        // set debug log
        if (debug) Log.d(tag, "===================" + tag + "===================");
        if (debug) {
            Log.d(tag, "onCreate");
        }

        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        float density = getResources().getDisplayMetrics().density;
        WindowManager windowManager =
                (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        float[] sizeDp = getScreenSizeDp();
        String profile = getScreenLayout();

        // SendTag
        Map<String, String> customKeys = new HashMap<String, String>();
        customKeys.put("OS", Integer.toString(Build.VERSION.SDK_INT));
        customKeys.put("Density dpi", Integer.toString(densityDpi));
        customKeys.put("Density", Float.toString(density));
        customKeys.put("Language", getLanguageCode());
        customKeys.put("Device", getDeviceName());
        customKeys.put("Profile", profile);
        customKeys.put("APP version", getAppVersion());
        customKeys.put("Debug", Boolean.toString(debug));
        customKeys.put("ScreenSize (pt)", point.x+":"+point.y);
        customKeys.put("ScreenSize (dp)", sizeDp[0]+":"+sizeDp[1]);
        // Crashlytics is obtained as a component of the default FirebaseApp. If the component is
        // absent, startup stops with a NullPointerException.
        FirebaseCrashlytics crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
        if (crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        UserMetadata.SerializeableKeysMap keysMap = crashlytics.core.controller.userMetadata.customKeys;
        // The keys are replaced, and the reference is marked true, while the map's lock is held,
        // so the update and the mark change together.
        synchronized (keysMap) {
            keysMap.map.getReference().setKeys(customKeys);
            AtomicMarkableReference<KeysMap> reference = keysMap.map;
            reference.set(reference.getReference(), true);
        }
        SerializeKeysJob serializer = new SerializeKeysJob(keysMap);
        AtomicReference pending = keysMap.queuedSerializer;
        // Submit the write only when no other one is already queued
        if (pending.compareAndSet(null, serializer)) {
            keysMap.userMetadata.backgroundWorker.submit(serializer);
        }
        // Crash collection is enabled only in non-debug builds.
        crashlytics.setCrashlyticsCollectionEnabled(!debug);
        prefs = getSharedPreferences("biglottoSharedPrefs", Context.MODE_PRIVATE);

        appPrefs = AppPrefs.getInstance();

        FirebaseApp.initializeApp(MyApp.this);
        // AdMob
        List<String> testDeviceIds = Arrays.asList(
                "B3EEABB8EE11C2BE770B684D95219ECB",
                "37AEF74ABB1A574DB4B44985BC488E6A",
                "28896E0B2140604863CDB4FE0F32DD6D",
                "03563220F9B987DA184113C01542831D"
        );
        MobileAds.a(this);
        ArrayList<String> deviceIds = new ArrayList<>();
        deviceIds.clear();
        if (testDeviceIds != null) {
            deviceIds.addAll(testDeviceIds);
        }
        // The request configuration is built from a fresh copy of the fixed test-device list.
        MobileAds.setRequestConfiguration(new RequestConfiguration(deviceIds));
        MobileAds.c();
        MobileAds.b();

        // The flag defaults to false, so AppOpenManager is created only after something has stored
        // true under "openAds".
        boolean bWithOpenAds = prefs.getBoolean("openAds", false);
        if (debug) Log.d(tag, "bWithOpenAds:"+bWithOpenAds);
        if (bWithOpenAds) {
            //AppOpenManager
            new AppOpenManager(MyApp.this);
        }
    }
    public static void showMessage(FragmentActivity fragmentActivity, String message) {
        // The message is skipped when the activity is null, finishing or destroyed, because
        // nothing valid exists to show it on.
        if (fragmentActivity != null && !fragmentActivity.isFinishing()
                && !fragmentActivity.isDestroyed()) {
            // API 30 and later show a Snackbar on the activity's content view; older versions show
            // a Toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Snackbar.make(fragmentActivity.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
            } else {
                Toast.makeText(fragmentActivity, message, Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * The draw date (yyyy-MM-dd) with its short weekday in the device locale, laid out by
     * tvDrawDateWithDay. A date that does not parse comes back unchanged.
     */
    public final String getDisplayedDate(String drawDate) {
        try {
            // Both formats use the default locale, so the weekday abbreviation follows the device
            // language.
            java.util.Date date = new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(drawDate);
            String dayOfWeek = new java.text.SimpleDateFormat("EEE", Locale.getDefault()).format(date);
            return String.format(getString(R.string.tvDrawDateWithDay), drawDate, dayOfWeek);
        } catch (java.text.ParseException e) {
            return drawDate;
        }
    }
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The comparison is case-sensitive. For manufacturer "abc", model "abc X1" gives "ABC X1",
        // while model "X1" gives "ABC X1" through the other branch, with only the manufacturer
        // upper-cased.
        if (model.startsWith(manufacturer)) {
            return model.toUpperCase();
        } else {
            return manufacturer.toUpperCase() + " " + model;
        }
    }
    public final String getFcmInstanceKey() {
        String sFcmInstanceKey = null;
        // The parts are joined with colons as package:FCM:version:device. URL-encoding then
        // escapes the colons, spaces and parentheses.
        sFcmInstanceKey =
                getPackageName()
                        + ":FCM"
                        + ":" + getAppVersion()
                        + ":" + getDeviceName();
        try {
            sFcmInstanceKey = URLEncoder.encode(sFcmInstanceKey, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            // Used only when the UTF-8 encoding is unavailable.
            sFcmInstanceKey = "FCM";
        }
        return sFcmInstanceKey;
    }

    public final String getAppVersion() {
        String sVersionCode = "";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            StringBuilder sbVersion = new StringBuilder();
            // A debug build gives "(versionName)(ADS_CODE)(D)(screenLayout)(API<sdk>)", for
            // example "(1.2)(…)(D)(…)(API33)". A release build stops after
            // "(versionName)(ADS_CODE)".
            if (debug) {
                sbVersion.append("(");
                sbVersion.append(pInfo.versionName);
                sbVersion.append(")(");
                sbVersion.append(AdConstants.ADS_CODE);
                sbVersion.append(")");
                sbVersion.append("(");
                sbVersion.append("D");
                sbVersion.append(")");
                sbVersion.append("(");
                sbVersion.append(getScreenLayout());
                sbVersion.append(")");
                sbVersion.append("(");
                sbVersion.append("API");
                sbVersion.append(Build.VERSION.SDK_INT);
                sbVersion.append(")");
                sVersionCode = sbVersion.toString();
            } else {
                sbVersion.append("(");
                sbVersion.append(pInfo.versionName);
                sbVersion.append(")(");
                sbVersion.append(AdConstants.ADS_CODE);
                sbVersion.append(")");
                sVersionCode = sbVersion.toString();
            }
        }catch (Exception ex) {
            // Any failure, including a missing package entry, yields "FCM" instead of a version.
            sVersionCode = "FCM";
            if (debug) Log.d(tag, "Exception:"+ex.getMessage());
        }
        return sVersionCode;
    }
}
