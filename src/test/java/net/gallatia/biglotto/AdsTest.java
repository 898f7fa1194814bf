/*
 * Checks the app's ads in Robolectric: interstitials on tab changes, the rewarded ad that unlocks
 * the longer history, the expiry of that unlock, the app-open ad on return to the foreground, and
 * the banner and native ads on each tab. Each test sets MobileAds.loadsSucceed and preferences,
 * then starts MainActivity through Platform.startMain. It drives the app with select, which drains
 * the main looper so the work each tab change posts has run before any assertion. resetSharedState
 * clears shared statics before and after every test, and page and appOpenManager reach the objects
 * under test.
 */
package net.gallatia.biglotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.analysis.AppPrefs;
import app.analysis.HistoryFragment;
import app.analysis.InterstitialAds;
import app.analysis.LatestFragment;
import app.analysis.RandomFragment;
import app.analysis.RewardedAds;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.internal.ads.AppState;
import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Milliseconds in one hour, 3,600,000, used to move stored timestamps and the app-open load
     * time into the past.
     */
    private static final long HOUR = 3_600_000L;

    /** The app as a later start finds it, after remote config stored openAds on. */
    public static class OpenAdsApp extends MyApp {
        @Override
        public void onCreate() {
            // Written before super.onCreate so the flag is already in place when MyApp's own
            // start-up runs.
            getSharedPreferences("biglottoSharedPrefs", MODE_PRIVATE).edit().putBoolean("openAds", true).commit();
            super.onCreate();
        }
    }

    /**
     * Runs both before and after each test because these statics outlive a single test, so a
     * successful load, a pending reward or a held ad set by one test would otherwise change the
     * next.
     */
    @Before
    @After
    public void resetSharedState() {
        MobileAds.loadsSucceed = false;
        RewardedAd.nextReward = null;
        InterstitialAds.instance = null;
        InterstitialAds.interstitialAd = null;
        RewardedAds.instance = null;
        RewardedAds.loaded = false;
        HistoryFragment.advancedEnabled = false;
        AppOpenManager.isShowingAd = false;
        AppState.B = false;
        AppState.E = "LATEST";
        AppState.I = null;
        AppState.J = null;
        AppState.rewardedAdLoaded = false;
    }

    @Test
    public void interstitialShowsAtTheFrequencyAndPreloadsTheNext() throws Exception {
        // Loads succeed from the start, so the first interstitial is ready before any tab change.
        MobileAds.loadsSucceed = true;
        MainActivity activity = Platform.startMain().get();
        InterstitialAds ads = activity.interstitialAd;
        // remote config: every 5th change, counting from 1
        assertTrue(Platform.idleUntil(() -> ads.frequency == 5));
        // The change counter starts at 1 before any tab has changed.
        assertEquals(1, ads.initialDelay);
        InterstitialAd shown = InterstitialAds.interstitialAd;
        for (int tab = 1; tab <= 4; tab++) {
            select(activity, tab);
        }
        // Tabs 1 to 4 are four changes, which raise the counter from 1 to 5; that equals the
        // frequency, but no ad has been shown yet.
        assertEquals(5, ads.initialDelay);
        assertFalse(ads.shouldShow);

        // The fifth change shows the held ad, the counter goes back to 1, and the static still
        // holds that same ad object.
        select(activity, 5);
        assertTrue(ads.shouldShow); // set by the dismissal of the shown ad
        assertEquals(1, ads.initialDelay);
        assertSame(shown, InterstitialAds.interstitialAd);

        // Four more changes (from tab 5 back to 0, then 1 to 3) take the counter from 1 to 5
        // again.
        for (int tab = 0; tab < 4; tab++) {
            select(activity, tab);
        }
        // one change before the limit, the next ad was loaded
        assertNotSame(shown, InterstitialAds.interstitialAd);
        assertFalse(ads.shouldShow);
        assertEquals(5, ads.initialDelay);
    }

    @Test
    public void withNoFillTheAdvancedItemStaysHiddenAndTheInterstitialIsRetriedOnTheNextTabChange() throws Exception {
        // Advanced history is switched on by preference, but loadsSucceed stays false, so no ad
        // can fill.
        MyApp.instance.prefs.edit().putBoolean("advHistory", true).commit();
        MainActivity activity = Platform.startMain().get();
        InterstitialAds ads = activity.interstitialAd;
        assertTrue(Platform.idleUntil(() -> ads.frequency == 5));
        // With no rewarded ad loaded, the advanced menu item is not offered.
        assertFalse(AppState.J.findItem(R.id.action_advanced).isVisible());
        select(activity, 1);
        // A change made while no interstitial is loaded leaves the counter at 1.
        assertFalse(ads.adLoaded);
        assertEquals(1, ads.initialDelay);

        // Once loads succeed, the next change both loads the interstitial and counts, which gives
        // 2.
        MobileAds.loadsSucceed = true;
        select(activity, 2);
        assertTrue(ads.adLoaded);
        assertEquals(2, ads.initialDelay);
    }

    @Test
    public void rewardedAdUnlocksTheBonusHistory() throws Exception {
        MyApp.instance.prefs.edit().putBoolean("advHistory", true).commit();
        MobileAds.loadsSucceed = true;
        MainActivity activity = Platform.startMain().get();
        // remote config: adv_bonus 150
        assertTrue(Platform.idleUntil(() -> activity.prefs.contains("advBonus")));
        MenuItem advanced = AppState.J.findItem(R.id.action_advanced);
        assertTrue(advanced.isVisible());

        // The next rewarded ad that is shown will grant one reward of type bonus.
        RewardedAd.grantNextReward(1, "bonus");
        // Opens the advanced item's dialog; accepting it shows the rewarded ad, and idling the
        // looper lets the reward and the dismissal run.
        shadowOf(activity).clickMenuItem(R.id.action_advanced);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppPrefs.isAdvancedFeaturesAccepted());
        // Once accepted, the item hides itself so the offer is not made again.
        assertFalse(advanced.isVisible());
        assertNotNull(activity.adManager.rewardedAd); // the next ad, loaded on dismissal

        select(activity, 1);
        TextView title = activity.findViewById(R.id.tvHistoryTitle);
        // The History tab then counts the bonus: 150 draws instead of the usual 100.
        assertTrue(Platform.idleUntil(() -> "Last 150 draws".contentEquals(title.getText())));
    }

    @Test
    public void advancedFeaturesExpireAfterTheHours() throws Exception {
        MyApp.instance.prefs.edit().putBoolean("advHistory", true).commit();
        AppPrefs.setAdvancedFeaturesAccepted(true);
        // Accepted 11 hours ago against a 12 hour limit, so still valid.
        AppPrefs.editPrefs().putLong("ADV_FEATURES_ENABLED_TIMESTAMP", System.currentTimeMillis() - 11 * HOUR).commit();
        assertFalse(AppPrefs.hasAdvancedFeaturesExpired(12));
        // Accepted 13 hours ago is past the 12 hour limit, so expired.
        AppPrefs.editPrefs().putLong("ADV_FEATURES_ENABLED_TIMESTAMP", System.currentTimeMillis() - 13 * HOUR).commit();
        assertTrue(AppPrefs.hasAdvancedFeaturesExpired(12));

        MobileAds.loadsSucceed = true;
        MainActivity activity = Platform.startMain().get();
        // remote config: adv_timeout_hr 12
        assertTrue(Platform.idleUntil(() -> activity.prefs.contains("advTimeoutHr")));
        select(activity, 1);
        TextView title = activity.findViewById(R.id.tvHistoryTitle);
        // History falls back to 100 draws, the acceptance is cleared and the item is offered
        // again.
        assertTrue(Platform.idleUntil(() -> "Last 100 draws".contentEquals(title.getText())));
        assertFalse(AppPrefs.isAdvancedFeaturesAccepted());
        assertTrue(AppState.J.findItem(R.id.action_advanced).isVisible());
    }

    @Test
    @Config(application = OpenAdsApp.class)
    public void appOpenAdShowsWhenTheAppComesBackToTheForeground() throws Exception {
        MobileAds.loadsSucceed = true;
        // The first start fetches the ad but must not show it, because the app is not returning to
        // the foreground.
        ActivityController<MainActivity> controller = Platform.startMain();
        AppOpenManager manager = appOpenManager();
        AppOpenAd fetched = manager.appOpenAd;
        assertNotNull(fetched); // fetched at the first start, not shown
        assertNull(fetched.contentCallback);

        // Pause, stop, restart and resume is a return to the foreground, which shows the fetched
        // ad; a content callback is set only when an ad is shown.
        controller.pause().stop().restart().resume();
        assertNotNull(fetched.contentCallback); // shown
        AppOpenAd next = manager.appOpenAd;
        assertNotSame(fetched, next); // fetched after the dismissal

        controller.recreate(); // a configuration change is no return to the foreground
        assertNull(next.contentCallback);

        // Moving the load time four hours back makes the held ad too old, so the return shows
        // nothing and fetches a fresh ad.
        manager.loadTime -= 4 * HOUR;
        controller.pause().stop().restart().resume();
        assertNull(next.contentCallback); // too old to show
        assertNotSame(next, manager.appOpenAd);
    }

    @Test
    public void everyTabLoadsItsBannerAndLatestAndDrawTheirNativeAds() throws Exception {
        // Turns on the native ads on the Latest and Draw tabs.
        MyApp.instance.prefs.edit().putBoolean("latest", true).putBoolean("draw", true).commit();
        MobileAds.loadsSucceed = true;
        MainActivity activity = Platform.startMain().get();
        Set<String> listeners = new TreeSet<>();
        for (int tab = 0; tab < 6; tab++) {
            select(activity, tab);
            // On the Analysis tab, the inner pager moves to page 2 so that page's banner is built
            // and counted too.
            if (tab == 3) {
                ViewPager2 analysisPages = activity.findViewById(R.id.analysis_viewpager);
                analysisPages.setCurrentItem(2, false);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Scans the whole window after each tab, since pages the pager keeps stay in the view
            // tree; the set records each listener name once.
            collectBannerListeners(activity.getWindow().getDecorView(), listeners);
        }
        // A TreeSet sorts the names, so the expected string is alphabetical; "none" would appear
        // for a banner with no listener, and it is absent here.
        assertEquals("[AdLoadListener, AnalysisAdListener, BannerAdListener, ChartAdListener, DebugAdListener,"
                + " DefaultAdListener, EmptyAdListener, FragmentAdListener]", listeners.toString());

        select(activity, 0);
        LatestFragment latest = (LatestFragment) page(activity, 0);
        // The native ad view is the container's first child and has been given its ad.
        assertNotNull(((NativeAdView) latest.binding.nativeAdViewContainer.getChildAt(0)).nativeAd);
        select(activity, 4);
        RandomFragment draw = (RandomFragment) page(activity, 4);
        assertNotNull(((NativeAdView) draw.binding.nativeAdViewContainer.getChildAt(0)).nativeAd);
    }

    /**
     * Selecting a tab only posts work; idling the main looper runs the page change, fragment
     * creation and ad callbacks before the test looks.
     */
    private static void select(MainActivity activity, int tab) {
        ((TabLayout) activity.findViewById(R.id.main_tabs)).getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ViewPager2's fragment adapter tags each page fragment "f" plus its item id, which by default
     * is its position.
     */
    private static Object page(MainActivity activity, int position) {
        return activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    /**
     * Walks the view tree depth first and records the listener class name of each AdView it finds;
     * the children of an AdView are not searched.
     */
    private static void collectBannerListeners(View view, Set<String> listeners) {
        if (view instanceof AdView) {
            AdView banner = (AdView) view;
            listeners.add(banner.adListener == null ? "none" : banner.adListener.getClass().getSimpleName());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectBannerListeners(((ViewGroup) view).getChildAt(i), listeners);
            }
        }
    }

    private static AppOpenManager appOpenManager() {
        Application app = MyApp.instance;
        // The application keeps its registered lifecycle callbacks in this private list, so the
        // app-open manager is found among them.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        for (Object callback : callbacks) {
            if (callback instanceof AppOpenManager) {
                return (AppOpenManager) callback;
            }
        }
        // Reached only when no registered callback is an AppOpenManager.
        throw new AssertionError("no AppOpenManager registered");
    }
}
