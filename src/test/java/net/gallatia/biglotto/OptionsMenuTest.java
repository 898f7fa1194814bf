/*
 * Exercises MainActivity's menu items, its settings round trip and its back handling under
 * Robolectric. Each test calls start(), which launches the activity through Platform.startMain and
 * polls until AppState.J is set and the fetched remote config has reached prefs. click() then
 * selects an item through AppState.J and idles the main looper, so posted dialogs, snackbars and
 * started intents exist before the asserts. Static state outlives a test, so setUp and tearDown
 * reset it.
 */
package net.gallatia.biglotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.preference.ListPreference;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.internal.ads.AppState;

import app.analysis.AppPrefs;
import app.analysis.InterstitialAds;
import app.analysis.RewardedAds;
import app.analysis.SettingsFragment;
import app.analysis.UiHelper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The options menu, the settings screen and the back button of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * Static fields keep their values from one test to the next; clearing AppState.J makes the
     * waits in start() and changeInSettings depend on this test's activity, and dropping the ad
     * singletons lets each start build them afresh.
     */
    @Before
    public void setUp() {
        AppState.J = null;
        AppState.rewardedAdLoaded = false;
        RewardedAds.instance = null;
        InterstitialAds.instance = null;
    }

    @After
    public void tearDown() {
        MobileAds.loadsSucceed = false;
        RewardedAd.nextReward = null;
        UiHelper.getInstance().size = "medium";
    }

    /** Starts MainActivity and waits for its menu and for the data server's remote config in prefs. */
    private void start() throws Exception {
        controller = Platform.startMain();
        activity = controller.get();
        // advBonus stands for the whole config: RemoteConfigTest shows that a config lacking
        // admob_open_id stores nothing, advBonus included.
        assertTrue(Platform.idleUntil(() -> AppState.J != null && activity.prefs.contains("advBonus")));
    }

    /** Selects a menu item as a tap on it does. */
    private void click(int id) {
        AppState.J.performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean advancedShown() {
        // The menu is rebuilt from the looper, not inside invalidateOptionsMenu, so visibility is
        // read only after idling has applied the current prefs and ad state.
        activity.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        return AppState.J.findItem(R.id.action_advanced).isVisible();
    }

    @Test
    public void refreshReloadsTheCurrentTab() throws Exception {
        start();
        TextView drawNo = activity.findViewById(R.id.tvDrawNo);
        // The first load fills the draw number; blanking it and waiting for it to fill again shows
        // that the refresh item caused a new load, not that the old text survived.
        assertTrue(Platform.idleUntil(() -> drawNo.length() > 0));
        drawNo.setText("");
        click(R.id.action_refresh);
        assertTrue(Platform.idleUntil(() -> drawNo.length() > 0));
    }

    @Test
    public void advancedItemFollowsPrefsAndRewardedAd() throws Exception {
        // The item shows with a rewarded ad loaded, advHistory true and the advanced features not
        // yet accepted; the steps below break one condition at a time, restoring the previous one
        // first, and each alone hides the item.
        MobileAds.loadsSucceed = true;
        start();
        assertTrue(advancedShown());
        AppPrefs.setAdvancedFeaturesAccepted(true);
        assertFalse(advancedShown());
        AppPrefs.setAdvancedFeaturesAccepted(false);
        activity.prefs.edit().putBoolean("advHistory", false).commit();
        assertFalse(advancedShown());
        activity.prefs.edit().putBoolean("advHistory", true).commit();
        AppState.rewardedAdLoaded = false;
        assertFalse(advancedShown());
    }

    @Test
    public void advancedShowsBonusAndHoursAndTheRewardedAd() throws Exception {
        MobileAds.loadsSucceed = true;
        start();
        // Overwrites the fetched values after start, so 300 and 6 in the text show the dialog
        // reads advBonus and advTimeoutHr from prefs when it opens.
        activity.prefs.edit().putString("advBonus", "300").putLong("advTimeoutHr", 6L).commit();
        click(R.id.action_advanced);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Watch a short video to see the last 300 draws in History for 6 hours.",
                ((TextView) dialog.findViewById(R.id.tvRewardedDesc)).getText().toString());
        // With a reward granted, pressing the positive button and idling must leave the advanced
        // features accepted.
        RewardedAd.grantNextReward(1, "bonus");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppPrefs.isAdvancedFeaturesAccepted());
    }

    @Test
    public void ratingOpensTheStoreOrSaysItIsMissing() throws Exception {
        start();
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent
        // nothing resolves, so the first tap takes the store-missing path and shows its snackbar;
        // once a store activity is registered for the market URI, the second tap starts it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(R.id.action_rating);
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.msgPlayStoreNotInstalled), snackbar.getText().toString());
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=net.gallatia.biglotto"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, store);
        click(R.id.action_rating);
        assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void privacyOpensThePrivacyPage() throws Exception {
        start();
        click(R.id.action_privacy);
        assertEquals("https://apps.example/android/privacy/privacypolicy.php?app=" + activity.getString(R.string.app_name),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void settingsChangesAreAppliedOnReturn() throws Exception {
        start();
        // Each change goes the whole way through SettingsActivity and back; the ball size lands in
        // the UiHelper singleton, and the Large font style re-themes the recreated activity so
        // textAppearanceMedium resolves to TextAppearance_BigLotto_Text20.
        changeInSettings("BALL_SIZE", "large");
        assertEquals("large", UiHelper.getInstance().size);
        changeInSettings("FONT_STYLE", "Large");
        TypedValue text = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.textAppearanceMedium, text, true);
        assertEquals(R.style.TextAppearance_BigLotto_Text20, text.resourceId);
    }

    /** Opens the settings from the menu, sets one list preference there and hands the result back. */
    private void changeInSettings(String key, String value) throws Exception {
        // Robolectric records the intent started for a result instead of launching it, so the
        // settings activity is built here from that same intent.
        click(R.id.action_settings);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
        SettingsFragment screen = (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        ((ListPreference) screen.findPreference(key)).setValue(value);
        assertTrue(settings.isFinishing());
        // The result recreates MainActivity: the old instance is kept for comparison, and
        // AppState.J is cleared so that the wait below needs the new instance to set it again.
        MainActivity old = activity;
        AppState.J = null;
        shadowOf(activity).receiveResult(started, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        assertTrue(Platform.idleUntil(() -> controller.get() != old && AppState.J != null));
        activity = controller.get();
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        start();
        pressBack();
        assertEquals(activity.getString(R.string.msgBackTwice), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Worked timing: the first press only shows the toast; 2100 ms later the two-second window
        // has run out, so the second press starts a new one; 1900 ms after that the third press
        // falls inside it and finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        pressBack();
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        pressBack();
        assertTrue(activity.isFinishing());
    }

    private void pressBack() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
