/*
 * RecyclerView touch listener that turns user swiping on the pager in AppState.I on or off. It
 * decides from the gesture direction and AppState.analysisPageTag, which TabSelectListener sets.
 * The start point is recorded on ACTION_DOWN and checked on each ACTION_MOVE; UP or CANCEL
 * re-enables swiping. It never intercepts events itself.
 */
package app.analysis;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.internal.ads.AppState;

public final class ViewPagerSwipeGuard implements RecyclerView.OnItemTouchListener {

    /**
     * Start point of the current gesture, in whole pixels. Both values are reset to 0 when the
     * gesture ends.
     */
    public int touchStartX = 0;
    public int touchStartY = 0;

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (AppState.I != null) {
            boolean shouldDisable;

            int action = e.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    this.touchStartX = (int) e.getX();
                    this.touchStartY = (int) e.getY();
                    // Swiping is disabled on every new touch until a move shows that it may
                    // proceed.
                    shouldDisable = true;
                    break;
                case MotionEvent.ACTION_MOVE:

                    boolean movingLeft = e.getX() < touchStartX;

                    if (AppState.I == null) {
                        return false;
                    }

                    else {
                        float lengthX = Math.abs(this.touchStartX - e.getX());
                        float lengthY = Math.abs(this.touchStartY - e.getY());

                        // Vertical wins only when lengthY is strictly larger, so a tie takes the
                        // horizontal branch. Example: start (100,100) and now (60,110) give
                        // lengthX 40 and lengthY 10, which is horizontal and moving left.
                        boolean isVerticalScroll = lengthY - lengthX > 0;
                        if (isVerticalScroll) {
                            shouldDisable = true;
                        } else {
                            if (movingLeft) {
                                // Leftward moves are blocked on OddEven and Combinations, so in
                                // the example OddEven disables swiping while Number leaves it
                                // enabled. The String switch throws NullPointerException if the
                                // tag is null.
                                switch (AppState.analysisPageTag) {
                                    case "OddEven":
                                    case "Combinations":
                                        shouldDisable = true;
                                        break;
                                    default:
                                        shouldDisable = false;
                                        break;
                                }
                            } else {
                                // Rightward moves are blocked on Number and Combinations, so
                                // Combinations blocks both directions.
                                switch (AppState.analysisPageTag) {
                                    case "Number":
                                    case "Combinations":
                                        shouldDisable = true;
                                        break;
                                    default:
                                        shouldDisable = false;
                                        break;
                                }
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Lifting the finger, or a cancelled gesture, clears the start point and
                    // always re-enables pager swipes.
                    this.touchStartX = 0;
                    this.touchStartY = 0;
                    AppState.I.setUserInputEnabled(true);
                    return false;
                default:
                    return false;
            }

            AppState.I.setUserInputEnabled(!shouldDisable);
        }

        // Always returning false lets the RecyclerView and its children keep handling every event.
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView rv, MotionEvent e) { }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { /* No implementation needed */ }
}
