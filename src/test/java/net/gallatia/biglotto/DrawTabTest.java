/*
 * Checks the Draw tab: the toggle starts and stops the ball animations, both refreshes stop it and
 * show a new draw, and every draw keeps the lottery's rules. Tests open the page directly through
 * the pager. They read the numbers back by finding each ball's drawable in the fragment's drawable
 * lists, then check them with assertValidDraw.
 */
package net.gallatia.biglotto;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import app.analysis.RandomFragment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Draw tab (RandomFragment): the switch, the two refreshes and the rules of a draw. */
@RunWith(RobolectricTestRunner.class)
public class DrawTabTest {
    /**
     * The six main balls, then the special ball; shown relies on this order.
     */
    private static final int[] BALLS = {R.id.imDrawBall1, R.id.imDrawBall2, R.id.imDrawBall3,
            R.id.imDrawBall4, R.id.imDrawBall5, R.id.imDrawBall6, R.id.imDrawBall7};

    @Test
    public void switchAnimatesTheBallsAndSwitchingOffShowsADraw() throws Exception {
        RandomFragment draw = openDrawTab();
        // Switching on makes every ball run its animation.
        draw.binding.btnToggle.performClick();
        for (int id : BALLS) {
            assertTrue(((AnimationDrawable) ball(draw, id).getBackground()).isRunning());
        }
        // Switching off removes the animations, and the balls show a draw.
        draw.binding.btnToggle.performClick();
        for (int id : BALLS) {
            assertNull(ball(draw, id).getBackground());
        }
        assertValidDraw(shown(draw));
    }

    @Test
    public void refreshesResetTheBallsAndEveryDrawKeepsTheRules() throws Exception {
        RandomFragment draw = openDrawTab();
        MainActivity activity = (MainActivity) draw.requireActivity();
        draw.binding.btnToggle.performClick();
        // A refresh during the animation switches the toggle off and ends the spinner.
        Platform.pullToRefresh(draw.binding.refreshLayout);
        assertFalse(draw.binding.btnToggle.isChecked());
        assertFalse(draw.binding.refreshLayout.isRefreshing());
        assertNull(ball(draw, R.id.imDrawBall7).getBackground());
        assertValidDraw(shown(draw));

        Set<String> draws = new HashSet<>();
        // Runs 100 menu refreshes and checks each draw; more than one distinct result shows the
        // draws are not fixed.
        for (int i = 0; i < 100; i++) {
            shadowOf(activity).clickMenuItem(R.id.action_refresh);
            int[] numbers = shown(draw);
            assertValidDraw(numbers);
            draws.add(Arrays.toString(numbers));
        }
        assertTrue(draws.size() > 1);
        // the stopped animations and their views are let go, not kept from every refresh
        assertTrue(draw.animations.isEmpty() && draw.ballViews.isEmpty());
    }

    private static RandomFragment openDrawTab() throws Exception {
        MainActivity activity = Platform.startMain().get();
        // Straight to the page (the tab follows), without scrolling past the pages between.
        ((ViewPager2) activity.findViewById(R.id.view_pager)).setCurrentItem(4, false);
        shadowOf(getMainLooper()).idle();
        return (RandomFragment) activity.getSupportFragmentManager().findFragmentByTag("f4");
    }

    private static ImageView ball(RandomFragment draw, int id) {
        return draw.requireView().findViewById(id);
    }

    /** The numbers the balls show: the six, then the special ball. */
    private static int[] shown(RandomFragment draw) {
        int[] numbers = new int[7];
        for (int i = 0; i < 6; i++) {
            // Ball n is at index n - 1 in ballDrawables; a drawable missing from the list gives -1
            // + 1 = 0, which the range check rejects.
            numbers[i] = draw.ballDrawables.indexOf(ball(draw, BALLS[i]).getDrawable()) + 1;
        }
        // Read without the + 1, so the special ball's index in its own list is taken as its
        // number.
        numbers[6] = draw.specialBallDrawables.indexOf(ball(draw, BALLS[6]).getDrawable());
        return numbers;
    }

    /** Six distinct numbers 1..49 in ascending order, and a special ball 1..49 not among them. */
    private static void assertValidDraw(int[] n) {
        String draw = Arrays.toString(n);
        // Because the six numbers rise strictly, checking only the first and the sixth keeps all
        // six within 1 to 49.
        assertTrue(draw, n[0] >= 1 && n[5] <= 49 && n[6] >= 1 && n[6] <= 49);
        for (int i = 0; i < 6; i++) {
            assertTrue(draw, i == 0 || n[i] > n[i - 1]);
            assertNotEquals(draw, n[6], n[i]);
        }
    }
}
