/*
 * Shows an app-open ad when the app comes to the foreground and keeps one loaded ad ready for the
 * next time. The constructor registers the object as the application's activity lifecycle
 * callbacks. It then counts started activities, and when the count rises from zero outside a
 * configuration change it calls d(). d() shows the cached ad if it is fresh and otherwise starts a
 * new load through fetchAd2(). The load callback stores the ad with its load time, and
 * isAdAvailable() treats an ad older than four hours as unavailable.
 */
package net.gallatia.biglotto;

import a4.l_2;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import app.analysis.AppOpenDismissCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.appopen.AppOpenLoadTask;
import com.google.android.gms.internal.ads.gr;
import com.google.android.gms.internal.ads.ia0;
import com.google.android.gms.internal.ads.m10;
import com.google.android.gms.internal.ads.pa0;
import com.google.android.gms.internal.ads.qr;
import com.google.android.gms.internal.ads.vm;
import com.google.android.gms.internal.ads.AppState;
import com.google.android.gms.internal.ads.zs;

import g3.c4_2;
import g3.d4_2;
import g3.g_2;
import g3.k0_2;
import g3.k2_2;
import g3.n;
import g3.p_2;
import g3.r_2;

import java.util.Date;

/**
 * AdMob 的 ActivityLifecycleCallbacks
 * 在 App 開起時 show OpenAd
 * App 在運行中回到前景時也會 show
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Gates only the debug logging in this class.
     */
    public static final boolean DEBUG = AppState.F;

    /**
     * Null until a load succeeds; the load callback in fetchAd2() sets it together with loadTime.
     */
    public AppOpenAd appOpenAd = null;
    /**
     * Host activity for show(); set on every start and resume and cleared whenever any activity is
     * destroyed.
     */
    public Activity currentActivity;
    public final SharedPreferences preferences;
    public final MyApp myApp;
    /**
     * Epoch milliseconds when appOpenAd was loaded; 0 while nothing has loaded.
     */
    public long loadTime = 0;
    /**
     * Static, so it is shared by every instance; d() shows nothing while it is true.
     */
    public static boolean isShowingAd = false;
    /** How many activities of the app are started; the app is in the foreground while above 0. */
    public int startedActivities = 0;
    /** Whether the last activity stopped went for a configuration change, not to the background. */
    public boolean changingConfigurations = false;

    /**
     * Registration happens at once, so lifecycle events reach this object as soon as it exists.
     */
    public AppOpenManager(MyApp myApp) {
        this.myApp = myApp;
        this.myApp.registerActivityLifecycleCallbacks(this);
        preferences = myApp.prefs;
    }

    /**
     * Runs when the app enters the foreground. If another ad is showing and a fresh one is cached,
     * nothing happens, because fetchAd2() returns early.
     */
    public final void d() {
        if (DEBUG) {
            Log.d("net.gallatia.biglotto.AppOpenManager", "onStart");
        }
        // Show the ad (if available) when the app moves to foreground.
        if (!isShowingAd && isAdAvailable()) {
            if (DEBUG) {
                Log.d("net.gallatia.biglotto.AppOpenManager", "OpenAds: Will show ad.");
            }
            // The callback is set before show() so that the events of this ad reach this manager.
            appOpenAd.setFullScreenContentCallback(new AppOpenDismissCallback(this));
            appOpenAd.show(currentActivity);

        } else {
            if (DEBUG) {
                Log.d("net.gallatia.biglotto.AppOpenManager", "Can not show ad.");
            }
            fetchAd2();
        }
    }

    /**
     * The ad unit id is read from preferences under the key named by R.string.open_id, falling
     * back to R.string.AdMob_Open_ID, so a stored id overrides the built-in one. The result
     * arrives later through adLoadCallback, and a failure is only logged, leaving appOpenAd as it
     * was.
     */
    public final void fetchAd2() {

        String open_id = myApp.getString(R.string.open_id);
        // InsertableAdMobOpen_ID
        String default_id = myApp.getString(R.string.AdMob_Open_ID);
        String adMob_open_id = preferences.getString(open_id, default_id);

        // Keeps a fresh cached ad; loading again would replace it and restart its four-hour
        // window.
        if (isAdAvailable())
            return;

        if (DEBUG) {
            Log.d("net.gallatia.biglotto.AppOpenManager", "fetchAd()");
        }

        AppOpenAd.AppOpenAdLoadCallback adLoadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                AppOpenManager.this.appOpenAd = ad;
                // This timestamp starts the four-hour window checked by isAdAvailable().
                AppOpenManager.this.loadTime = (new Date()).getTime();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (DEBUG) {
                    Log.d("net.gallatia.biglotto.AppOpenManager", "onAdFailedToLoad:" + loadAdError.message);
                }
            }
        };
        AdRequest request = new AdRequest(new AdRequest.Builder());
        l_2.i(adMob_open_id, "adUnitId cannot be null.");
        l_2.d("#008 Must be called on the main UI thread.");
        qr.b(myApp);
        // When both conditions hold, the load runs as an AppOpenLoadTask on an executor and this
        // method returns; otherwise it continues below on the calling thread.
        if ((Boolean) zs.d.d()) {
            gr flag = qr.B8;
            if ((Boolean) r_2.d.c.a(flag)) {
                // Load on a background executor instead
                ia0.b.execute(new AppOpenLoadTask(myApp, adMob_open_id, request, adLoadCallback, 0));
                return;
            }
        }
        k2_2 requestData = request.a;
        m10 adapterCreator = new m10();
        try {
            d4_2 adSize = d4_2.B();
            n clientFactory = p_2.f.b;
            k0_2 adManager = (k0_2) new g_2(clientFactory, myApp, adSize, adMob_open_id, adapterCreator)
                    .d(myApp, false);
            // With a null manager no request is made and adLoadCallback is never called.
            if (adManager != null) {
                adManager.X0(new vm(adLoadCallback, adMob_open_id));
                adManager.w3(c4_2.a(myApp, requestData));
            }
        } catch (RemoteException e) {
            // The exception is logged and not rethrown, so no ad loads on this attempt.
            pa0.i("#007 Could not call remote method.", e);
        }
    }

    /**
     * Check if ad exists and can be shown.
     */
    public final boolean isAdAvailable() {
        // The loaded ad is used for at most 4 hours
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
    }


    /**
     * Empty body, as are c() and the five methods after it.
     */
    public final void b() {

    }

    public final void c() {

    }

    public final void onDestroy() {

    }

    public final void onPause() {

    }

    public final void onResume() {

    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Recorded before d() runs so that the ad is shown on the activity now starting.
        currentActivity = activity;
        // The first started activity brings the app to the foreground, unless it only replaces
        // one stopped for a configuration change.
        if (startedActivities++ == 0 && !changingConfigurations) {
            d();
        }
        // Cleared after the check, so only the start that directly follows a configuration-change
        // stop is exempt.
        changingConfigurations = false;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // Example: rotating the screen stops the activity with isChangingConfigurations() true and
        // the count drops from 1 to 0. The recreated activity then starts with the count at 0 but
        // this flag set, so no ad shows, and the start clears the flag.
        changingConfigurations = activity.isChangingConfigurations();
        startedActivities--;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Cleared whichever activity is destroyed, so the field stays null until the next start or
        // resume.
        currentActivity = null;
    }

}
