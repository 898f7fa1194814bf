/*
 * Checks the History tab against the draws the data server reads from stubs/data: which 100 draws
 * it lists and in what order, the weekday and draw-order settings, both reloads, and the larger
 * count while advanced features are accepted. open starts the app on tab 1 and keeps the
 * controller and the fragment. idleUntilRows waits for a full, settled table, and rowShows
 * compares a row's text and ball drawables with a draw. reset runs before each test and again
 * after it, so the data directory and flags start each test the same.
 */
package net.gallatia.biglotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.analysis.AppPrefs;
import app.analysis.HistoryFragment;
import app.analysis.RewardedAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.AppState;
import com.google.android.material.tabs.TabLayout;
import dataserver.DataServer;

import java.io.File;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The History tab: one row per draw, its order and weekday settings, draw order and the advanced count. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTabTest {
    private static final File DATA = new File("stubs/data");
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private HistoryFragment history;
    private List<DataServer.Draw> draws;

    @Before
    public void reset() throws Exception {
        DataServer.dataDir = DATA;
        // The expected draws, read from the same files the app downloads.
        draws = DataServer.draws();
        AppState.E = "LATEST";
        HistoryFragment.advancedEnabled = false;
        // Sets the stored spinner position to -1, so no earlier test's choice carries over.
        HistoryFragment.selectedSpinnerPosition = -1;
        RewardedAds.instance = null;
        RewardedAds.loaded = false;
    }

    @After
    public void restore() throws Exception {
        reset();
        MobileAds.loadsSucceed = false;
        AppState.B = false;
    }

    @Test
    public void showsHundredDrawsOldestFirstAndReloadsFromMenu() throws Exception {
        open();
        assertTrue(idleUntilRows(100));
        // The stub data has draws at indexes up to 219; the last 100 (120 to 219) are listed
        // oldest first.
        assertTrue(rowShows(0, draws.get(120), true, false));
        assertTrue(rowShows(99, draws.get(219), true, false));
        assertNull(row(0).getBackground());
        // Odd rows get the alternate colour and even rows get none.
        assertEquals(history.altRowColor, ((ColorDrawable) row(1).getBackground()).getColor());
        assertNull(row(2).getBackground());

        // One more draw is appended; after the reload it is index 220 and the new last row, since
        // the window has moved up by one.
        DataServer.dataDir = LatestTabTest.dataWith("115000101,2026-12-18,5,1,9,3,7,2,8");
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        DataServer.Draw added = DataServer.draws().get(220);
        assertTrue(Platform.idleUntil(() -> rowShows(99, added, true, false)));
    }

    @Test
    public void newestFirstWithoutWeekdayAndSwipeReloads() throws Exception {
        AppPrefs.getPrefs().edit().putBoolean("SORTED_BY_ASCENDING", false).putBoolean("SHOW_WEEKDAY", false).commit();
        open();
        assertTrue(idleUntilRows(100));
        // Descending order puts the newest draw, index 219, first, and the date shows no weekday.
        assertTrue(rowShows(0, draws.get(219), false, false));
        assertTrue(rowShows(99, draws.get(120), false, false));

        DataServer.dataDir = LatestTabTest.dataWith("115000101,2026-12-18,5,1,9,3,7,2,8");
        Platform.pullToRefresh(history.views.refreshLayout);
        DataServer.Draw added = DataServer.draws().get(220);
        assertTrue(Platform.idleUntil(() -> rowShows(0, added, false, false)));
    }

    @Test
    public void spinnerSwitchesToDrawOrderAndRemembersIt() throws Exception {
        open();
        assertTrue(idleUntilRows(100));
        // Position 1 shows the balls in the order drawn instead of sorted; the choice is stored as
        // InDrawOrder.
        history.views.spinnerDrawOrder.setSelection(1);
        assertTrue(Platform.idleUntil(() -> rowShows(0, draws.get(120), true, true)));
        assertTrue(MyApp.instance.prefs.getBoolean("InDrawOrder", false));
    }

    @Test
    public void advancedCountWhileAcceptedUntilItExpires() throws Exception {
        MobileAds.loadsSucceed = true; // a rewarded ad is ready
        // A bonus of 150 rows and a 12 hour timeout, stored where the app reads its remote values.
        MyApp.instance.prefs.edit().putString("advBonus", "150").putLong("advTimeoutHr", 12)
                .putBoolean("advHistory", true).commit();
        SharedPreferences settings = AppPrefs.getPrefs();
        settings.edit().putBoolean("USER_ACCEPTED_ADVANCED_FEATURES", true)
                .putLong("ADV_FEATURES_ENABLED_TIMESTAMP", System.currentTimeMillis()).commit();
        open();
        assertTrue(idleUntilRows(150));

        // Thirteen hours later the acceptance has expired: back to 100 on resume.
        settings.edit().putLong("ADV_FEATURES_ENABLED_TIMESTAMP", System.currentTimeMillis() - 13 * 3600_000L).commit();
        // Resuming checks the acceptance again, and 13 hours against a 12 hour limit has expired.
        controller.pause().resume();
        assertTrue(idleUntilRows(100));
        assertFalse(AppPrefs.isAdvancedFeaturesAccepted());
    }

    private void open() throws Exception {
        controller = Platform.startMain();
        activity = controller.get();
        ((TabLayout) activity.findViewById(R.id.main_tabs)).getTabAt(1).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The page fragment of tab 1.
        history = (HistoryFragment) activity.getSupportFragmentManager().findFragmentByTag("f1");
    }

    /** Also waits for the last download started, so none ends after the next one. */
    private boolean idleUntilRows(int n) throws InterruptedException {
        // All three conditions must hold at once, so a table that briefly has n rows from an
        // earlier load does not count.
        return Platform.idleUntil(() -> history.views.historyTable.getChildCount() == n
                && text(history.views.tvHistoryTitle).equals("Last " + n + " draws")
                && !history.downloadXMLThread.isAlive());
    }

    /** Row i shows the draw's date (with its weekday when asked), number and seven balls. */
    private boolean rowShows(int i, DataServer.Draw draw, boolean weekday, boolean drawOrder) {
        // Short weekday name in the default locale, for example Tue for 2026-12-15.
        String day = LocalDate.parse(draw.date).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.getDefault());
        // The date cell reads the date, the weekday in brackets when shown, a line break, then #
        // and the number. Drawables are compared by identity, since the fragment sets the shared
        // objects from its lists.
        boolean shows = date(i).equals(draw.date + (weekday ? " (" + day + ")" : "") + "\n#" + draw.no)
                && ball(i, 6) == history.specialBalls.get(draw.special - 1);
        // Draw order uses the balls as drawn; otherwise the numbers are sorted.
        int[] balls = drawOrder ? draw.order : draw.sorted();
        for (int b = 0; b < 6; b++) {
            shows &= ball(i, b) == history.balls.get(balls[b] - 1);
        }
        return shows;
    }

    private TableRow row(int i) {
        return (TableRow) history.views.historyTable.getChildAt(i);
    }

    private String date(int i) {
        return text(row(i).getChildAt(0));
    }

    private Object ball(int i, int b) {
        // Column 1 of a row is a nested table whose first row holds the seven ball images.
        TableRow balls = (TableRow) ((TableLayout) row(i).getChildAt(1)).getChildAt(0);
        return ((ImageView) balls.getChildAt(b)).getDrawable();
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }
}
