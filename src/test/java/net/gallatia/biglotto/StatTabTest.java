/*
 * Robolectric tests that open the main activity's third tab, pick a page of the statistics
 * fragment there, and wait until that page has filled its count table and chart. openStat must run
 * first in each test because it sets the controller and stat fields that the other helpers read.
 * The counts a page shows are checked against counts recomputed from DataServer draws. Touch
 * events built by event drive the swipe and zoom checks, which read isUserInputEnabled on the stat
 * pager and on AppState.I.
 */
package net.gallatia.biglotto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.analysis.LottoStatFragment;
import app.analysis.StatTabFragment;

import com.google.android.gms.internal.ads.AppState;
import com.google.android.material.tabs.TabLayout;

import dataserver.DataServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StatTabTest {
    private ActivityController<MainActivity> controller;
    private StatTabFragment stat;

    @After
    public void resetSharedState() {
        // D and E are static, so a value one test leaves behind (opening tab 3 leaves D at "100")
        // would carry into the next test run in the same process; this puts back "10" and
        // "LATEST".
        AppState.D = "10";
        AppState.E = "LATEST";
    }

    private LottoStatFragment openStat(int position) throws Exception {
        controller = Platform.startMain();
        MainActivity activity = controller.get();
        ((TabLayout) activity.findViewById(R.id.main_tabs)).getTabAt(2).select();
        // Selecting the tab only starts the page switch, so the lookup by tag "f2" waits until the
        // fragment has been added.
        Platform.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("f2") != null);
        stat = (StatTabFragment) activity.getSupportFragmentManager().findFragmentByTag("f2");
        statTabs().getTabAt(position).select();
        return loadedPage(position);
    }

    private LottoStatFragment loadedPage(int position) throws InterruptedException {
        Platform.idleUntil(() -> stat.getChildFragmentManager().findFragmentByTag("f" + position) != null);
        LottoStatFragment page = (LottoStatFragment) stat.getChildFragmentManager().findFragmentByTag("f" + position);
        // A page counts as loaded only when it has both table rows and a chart drawable;
        // assertTrue turns a timeout into a failure instead of handing back a blank page.
        assertTrue(idleUntil(() -> page.binding.statTable.getChildCount() > 0
                && page.binding.imgChart.getDrawable() != null));
        return page;
    }

    /** Platform.idleUntil with the clock running too: Picasso delivers its loads in delayed batches. */
    static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        return Platform.idleUntil(() -> {
            // Each poll advances the main looper by 100 ms of virtual time, so delayed posts fall
            // due; a plain idle would never reach them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private TabLayout statTabs() {
        return stat.requireView().findViewById(R.id.stat_tab);
    }

    /** The open counts the page shows, ball 1 to 49 (every second table row holds the counts). */
    private static int[] shownCounts(LottoStatFragment page) {
        int[] counts = new int[49];
        for (int i = 0; i < 49; i++) {
            // Seven balls share a pair of rows, and the counts sit in the odd row of each pair,
            // e.g. ball 10 (i = 9) is row 9 / 7 * 2 + 1 = 3, column 9 % 7 = 2.
            ViewGroup row = (ViewGroup) page.binding.statTable.getChildAt(i / 7 * 2 + 1);
            // Each cell is a ViewGroup whose first child is the TextView holding the count.
            counts[i] = Integer.parseInt(((TextView) ((ViewGroup) row.getChildAt(i % 7)).getChildAt(0)).getText().toString());
        }
        return counts;
    }

    /** How often each ball was drawn in the last n draws of the data. */
    private static int[] drawnCounts(int n) throws Exception {
        int[] counts = new int[49];
        for (DataServer.Draw draw : DataServer.last(DataServer.draws(), n)) {
            for (int ball : draw.order) {
                // Balls run from 1 to 49, so ball 1 lands at index 0.
                counts[ball - 1]++;
            }
        }
        return counts;
    }

    /** A touch event with one pointer per (x, y) pair. */
    static MotionEvent event(int action, float... xy) {
        // Integer division pairs the values, so four values give two pointers; a trailing odd
        // value is ignored.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; the trailing arguments give no meta or button
        // state, precision 1 on each axis, and zero device, edge flags, source and flags.
        return MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pageShowsCountsOfItsDrawsAndChart() throws Exception {
        LottoStatFragment page = openStat(0);
        assertArrayEquals(drawnCounts(10), shownCounts(page));
        Bitmap chart = ((BitmapDrawable) page.binding.imgChart.getDrawable()).getBitmap();
        // the served chart (608 x 320) fitted to the screen width
        assertEquals(page.iScreenWidth, chart.getWidth());
        // Integer division, so a 1080 px wide screen expects 1080 * 320 / 608 = 568 px.
        assertEquals(page.iScreenWidth * 320 / 608, chart.getHeight());
    }

    @Test
    public void tabsAreTitledByDrawsAndRefreshReloadsSelectedPage() throws Exception {
        LottoStatFragment page = openStat(3);
        TabLayout tabs = statTabs();
        assertEquals("Last 10 draws", tabs.getTabAt(0).getText());
        assertEquals("Last 100 draws", tabs.getTabAt(3).getText());
        assertEquals("100", AppState.D);
        assertArrayEquals(drawnCounts(100), shownCounts(page));

        // Clearing the table and chart first means loadedPage's wait can only pass once the
        // refresh has filled them again.
        page.binding.statTable.removeAllViews();
        page.binding.imgChart.setImageDrawable(null);
        shadowOf(controller.get()).clickMenuItem(R.id.action_refresh);
        assertArrayEquals(drawnCounts(100), shownCounts(loadedPage(3)));
    }

    @Test
    public void chartArrivingAfterItsViewIsGoneIsKeptWithoutShowing() throws Exception {
        LottoStatFragment page = openStat(0);
        page.loadData();
        // Detaching the page while its load is still running removes its view, and the chart
        // bitmap must still reach chartTarget.
        stat.getChildFragmentManager().beginTransaction().detach(page).commitNow();
        assertTrue(idleUntil(() -> page.chartTarget.bitmap != null));
    }

    /** Each case: tab position, finger end point from (100, 100), whether the outer pager may take the swipe. */
    static void checkSwipes(RecyclerView inner, TabLayout tabs, Object[][] cases) {
        for (Object[] c : cases) {
            tabs.getTabAt((Integer) c[0]).select();
            // A down must take input from the outer pager, the move decides whether to give it
            // back, and the up must always give it back.
            inner.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
            assertFalse(AppState.I.isUserInputEnabled());
            inner.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, (Float) c[1], (Float) c[2]));
            assertEquals(java.util.Arrays.toString(c), c[3], AppState.I.isUserInputEnabled());
            inner.onInterceptTouchEvent(event(MotionEvent.ACTION_UP, (Float) c[1], (Float) c[2]));
            assertTrue(AppState.I.isUserInputEnabled());
        }
    }

    @Test
    public void outerPagerSwipesOnlyPastTheFirstOrLastPage() throws Exception {
        openStat(0);
        // The inner RecyclerView is the ViewPager2's first child. The cases expect a rightward
        // drag on tab 0 and a leftward drag on tab 3 to free the outer pager; inner-tab drags and
        // the mostly vertical move (dx 20, dy 60) keep it held.
        checkSwipes((RecyclerView) ((ViewGroup) stat.requireView().findViewById(R.id.stat_viewpager)).getChildAt(0), statTabs(),
                new Object[][]{{0, 150f, 100f, true}, {0, 50f, 100f, false}, {3, 50f, 100f, true}, {3, 150f, 100f, false},
                        {1, 150f, 100f, false}, {2, 50f, 100f, false}, {0, 120f, 160f, false}});
    }

    @Test
    public void zoomedChartHoldsPagerUntilLiftedAndPauseResetsIt() throws Exception {
        LottoStatFragment page = openStat(0);
        ViewPager2 pager = stat.requireView().findViewById(R.id.stat_viewpager);
        RecyclerView inner = (RecyclerView) pager.getChildAt(0);
        android.view.View chart = page.binding.imgChart;
        // The pointer index 1, shifted into the action bits, makes POINTER_DOWN and POINTER_UP
        // refer to the second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;

        chart.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
        assertFalse(pager.isUserInputEnabled());
        chart.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 120, 100));
        // At zoom 1, a one-finger horizontal move hands the pager its input back.
        assertTrue(pager.isUserInputEnabled());
        // pinch: the fingers move apart from 200 px to 600 px
        chart.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | second, 120, 100, 320, 100));
        chart.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 70, 100, 370, 100));
        chart.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, -80, 100, 520, 100));
        assertTrue(page.binding.imgChart.getCurrentZoom() > 1f);
        chart.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | second, -80, 100, 520, 100));
        // Once zoomed, a one-finger move after the second finger lifts keeps the pager held until
        // the last finger goes up.
        chart.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, -60, 100));
        assertFalse(pager.isUserInputEnabled());
        chart.dispatchTouchEvent(event(MotionEvent.ACTION_UP, -60, 100));
        assertTrue(pager.isUserInputEnabled());

        // Downs on both the inner list and the chart leave both pagers held; pausing must reset
        // the zoom to 1 and re-enable both.
        inner.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
        chart.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
        assertFalse(pager.isUserInputEnabled() || AppState.I.isUserInputEnabled());
        controller.pause();
        assertEquals(1f, page.binding.imgChart.getCurrentZoom(), 0f);
        assertTrue(pager.isUserInputEnabled() && AppState.I.isUserInputEnabled());
    }
}
