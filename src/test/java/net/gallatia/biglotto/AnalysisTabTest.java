/*
 * Checks the three pages of the Analysis tab (odd/even splits, pair combinations and number
 * ranges), reloading by menu and by pull-down, and how the outer pager passes swipes on. openPage
 * starts the app on the Analysis tab and keeps the activity and the tab fragment in fields.
 * pageTable, page and tabs then reach the inner pages through that fragment's child fragment
 * manager. Rows are added only after data arrives, so the tests wait for each table to have
 * children before reading its cells by child-index paths.
 */
package net.gallatia.biglotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analysis.AnalysisCombinationFragment;
import app.analysis.AnalysisTabFragment;
import app.analysis.NumberAnalysisFragment;

import com.google.android.gms.internal.ads.AppState;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalysisTabTest {
    /**
     * Set by openPage; the helpers below read it, so each test opens a page first.
     */
    private MainActivity activity;
    private AnalysisTabFragment analysis;

    /**
     * Puts back the shared page values that a test changes by moving between pages.
     */
    @After
    public void resetSharedState() {
        AppState.analysisPageTag = "OddEven";
        AppState.D = "10";
        AppState.E = "LATEST";
    }

    /** Starts the app, selects the Analysis tab and its tab at position; returns that page's table once filled. */
    private TableLayout openPage(int position, int tableId) throws Exception {
        activity = Platform.startMain().get();
        ((TabLayout) activity.findViewById(R.id.main_tabs)).getTabAt(3).select();
        // The outer pager creates the Analysis fragment after the selection, so the test waits for
        // it to exist under tag f3.
        Platform.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("f3") != null);
        analysis = (AnalysisTabFragment) activity.getSupportFragmentManager().findFragmentByTag("f3");
        return pageTable(position, tableId);
    }

    /**
     * Selects the inner tab, waits for its page fragment, then waits for the table to fill, since
     * a page fills its table only after its data arrives.
     */
    private TableLayout pageTable(int position, int tableId) throws InterruptedException {
        tabs().getTabAt(position).select();
        Platform.idleUntil(() -> page(position) != null);
        TableLayout table = page(position).requireView().findViewById(tableId);
        assertTrue(Platform.idleUntil(() -> table.getChildCount() > 0));
        return table;
    }

    private Fragment page(int position) {
        // Inner pages belong to the Analysis fragment's child fragment manager, not to the
        // activity's.
        return analysis.getChildFragmentManager().findFragmentByTag("f" + position);
    }

    private TabLayout tabs() {
        return analysis.requireView().findViewById(R.id.analysis_tab);
    }

    /** The view reached from v by the child indexes in path. */
    private static View child(View v, int... path) {
        // Each index goes down one level; an index past the last child gives null, and the next
        // step fails.
        for (int i : path) {
            v = ((ViewGroup) v).getChildAt(i);
        }
        return v;
    }

    private static String text(View v, int... path) {
        return ((TextView) child(v, path)).getText().toString();
    }

    @Test
    public void oddEvenPageShowsEachSplitWithItsStatistics() throws Exception {
        TableLayout table = openPage(0, R.id.oddevenTable);
        assertEquals("Odd/Even", tabs().getTabAt(0).getText());
        assertEquals("OddEven", AppState.analysisPageTag);
        // seven splits (6|0 .. 0|6): a row of six balls, then probability, expected, actual and last draw
        assertEquals(35, table.getChildCount());
        int actual = 0;
        // Steps by 5 to the first row of each split; the actual count is in column 1 of the
        // split's fourth row, i + 3.
        for (int i = 0; i < 35; i += 5) {
            assertEquals(6, ((ViewGroup) table.getChildAt(i)).getChildCount());
            assertEquals("Actual draws", text(table, i + 3, 0));
            actual += Integer.parseInt(text(table, i + 3, 1));
        }
        // Each of the 100 draws falls into exactly one split, so the actual counts add up to 100.
        assertEquals(100, actual);
    }

    @Test
    public void combinationsPageShowsPairsByTimesDrawn() throws Exception {
        TableLayout table = openPage(1, R.id.combinationTable);
        assertEquals("Combinations", tabs().getTabAt(1).getText());
        assertEquals("Combinations", AppState.analysisPageTag);
        // Row 0 is the header.
        assertEquals("Times", text(table, 0, 0));
        int last = Integer.MAX_VALUE;
        for (int i = 1; i < table.getChildCount(); i++) {
            int times = Integer.parseInt(text(table, i, 0));
            // Counts fall strictly from row to row and stay above 1, so each row holds one count
            // and pairs drawn only once are left out.
            assertTrue(times > 1 && times < last);
            last = times;
            // the row's first pair: two balls
            assertEquals(2, ((ViewGroup) child(table, i, 1, 0, 0)).getChildCount());
        }
        // The title carries the number of count rows, which is the table's row count minus the
        // header.
        assertEquals(String.format(activity.getString(R.string.CombinationAnalysisTitle), table.getChildCount() - 1),
                ((AnalysisCombinationFragment) page(1)).binding.lblCombinationTitle.getText().toString());
    }

    @Test
    public void numberPageShowsSevenRangesWithTheirTotals() throws Exception {
        openPage(2, R.id.range1Table);
        NumberAnalysisFragment page = (NumberAnalysisFragment) page(2);
        assertEquals("Number", tabs().getTabAt(2).getText());
        assertEquals("Number", AppState.analysisPageTag);
        int all = 0;
        for (TableLayout range : new TableLayout[]{page.binding.range1Table, page.binding.range2Table, page.binding.range3Table,
                page.binding.range4Table, page.binding.range5Table, page.binding.range6Table, page.binding.range7Table}) {
            // header with the range's total, then its seven balls with their counts in rows of four and three
            assertEquals(3, range.getChildCount());
            int sum = 0;
            for (int b = 0; b < 7; b++) {
                // Ball b sits in row 1 + b / 4 and column b % 4, with its count in that cell's
                // child 1; for b = 5 that is row 2, column 1.
                sum += Integer.parseInt(text(range, 1 + b / 4, b % 4, 1));
            }
            // The range's total sits five levels down in the header and must equal the sum of its
            // seven counts.
            assertEquals(String.valueOf(sum), text(range, 0, 0, 1, 0, 1));
            all += sum;
        }
        // six balls in each of the last 100 draws
        assertEquals(600, all);
    }

    @Test
    public void menuRefreshAndPullDownReloadThePageInFront() throws Exception {
        // The table to wait on for each page, indexed by position.
        int[] tables = {R.id.oddevenTable, R.id.combinationTable, R.id.range1Table};
        openPage(0, tables[0]);
        for (int p = 0; p < 3; p++) {
            for (int way = 0; way < 2; way++) {
                TableLayout table = pageTable(p, tables[p]);
                // The table is emptied first, so rows that reappear can only come from the reload.
                table.removeAllViews();
                if (way == 0) {
                    shadowOf(activity).clickMenuItem(R.id.action_refresh);
                } else {
                    // as a pull-down gesture ends: spinner shown, then the listener the page registered
                    SwipeRefreshLayout pull = page(p).requireView().findViewById(R.id.refreshLayout);
                    // The spinner is turned on by hand, as the gesture would do, so the check
                    // below shows that the page turned it off.
                    pull.setRefreshing(true);
                    Platform.pullToRefresh(pull);
                    assertFalse(pull.isRefreshing());
                }
                assertTrue("page " + p + " way " + way, Platform.idleUntil(() -> table.getChildCount() > 0));
            }
        }
    }

    @Test
    public void outerPagerSwipesOnlyPastTheFirstOrLastPage() throws Exception {
        openPage(0, R.id.oddevenTable);
        // The rows expect true only on page 0 with 150 and 100 and on page 2 with 50 and 100;
        // every case on the middle page 1 and every other pairing expects false.
        StatTabTest.checkSwipes((RecyclerView) ((ViewGroup) analysis.requireView().findViewById(R.id.analysis_viewpager)).getChildAt(0), tabs(),
                new Object[][]{{0, 150f, 100f, true}, {0, 50f, 100f, false}, {2, 50f, 100f, true}, {2, 150f, 100f, false},
                        {1, 150f, 100f, false}, {1, 50f, 100f, false}, {0, 120f, 160f, false}});
    }
}
