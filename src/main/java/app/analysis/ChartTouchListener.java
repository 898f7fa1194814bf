package app.analysis;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Disables pager swipes while a finger is on the chart and the chart is zoomed, so chart panning
 * and page swiping don't fight.
 */
public final class ChartTouchListener implements View.OnTouchListener {

    public final LottoStatFragment fragment;

    public ChartTouchListener(LottoStatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        int unused = LottoStatFragment.TAG_DEFAULT_NONE;
        boolean shouldConsume = true;
        LottoStatFragment f = fragment;

        int action = event.getAction();

        // Find ViewPager2 of parent
        View parent = f.rootView;
        // The walk starts from rootView's parent, so rootView itself is never treated as the
        // pager. It is repeated on every event.
        do {
            parent = (View) parent.getParent();
        } while (parent != null && !(parent instanceof ViewPager2));
        f.chartPager = parent instanceof ViewPager2 ? (ViewPager2) parent : null;
        if (f.chartPager == null && f.D)
            Log.d(f.TAG, "chartViewPager2 is NULL");

        // Gestures with more than one pointer skip the pager logic and are returned as consumed.
        if (f.chartPager != null && event.getPointerCount() <= 1) {
            f.chartZoom = f.binding.imgChart.getCurrentZoom();

            if (f.D)
                Log.d(f.TAG, "action:" + action + ":" + f.tab + ":fZoom:" + f.chartZoom);

            // Let the pager swipe only while the chart is not zoomed
            switch (action) {
                // 0, 1, 2 and 3 are ACTION_DOWN, ACTION_UP, ACTION_MOVE and ACTION_CANCEL. During
                // a move the pager swipes again only at zoom exactly 1.
                case 0:
                    f.chartPager.setUserInputEnabled(false);
                    break;
                case 1:
                case 3:
                    f.chartPager.setUserInputEnabled(true);
                    break;
                case 2:
                    f.chartPager.setUserInputEnabled(f.chartZoom == 1f);
                    break;
                default:
                    return shouldConsume;
            }
            // For these four actions false is returned, so the chart still handles the event
            // itself.
            shouldConsume = false;
        }
        return shouldConsume;
    }
}
