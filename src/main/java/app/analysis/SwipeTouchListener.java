package app.analysis;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.internal.ads.AppState;

// Decides per gesture whether the shared pager may take the swipe, based on
// the swipe direction and the currently shown page.
public final class SwipeTouchListener implements RecyclerView.OnItemTouchListener {
    public int downX = 0;
    public int downY = 0;

     @Override
     public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
         // All handling is skipped while AppState.I is null.
         if (AppState.I != null) {
             switch (event.getAction()) {
                 case MotionEvent.ACTION_DOWN:
                     downX = (int) event.getX();
                     downY = (int) event.getY();
                     // Input stays disabled from touch-down until a move decides the direction.
                     AppState.I.setUserInputEnabled(false);
                     break;
                 case MotionEvent.ACTION_UP:
                 case MotionEvent.ACTION_CANCEL:
                     downX = 0;
                     downY = 0;
                     AppState.I.setUserInputEnabled(true);
                     // Lifting the finger, or a cancel, restores input and clears the stored start point.
                     return false;
                 case MotionEvent.ACTION_MOVE:
                     // isLeft means the finger is now left of its touch-down x.
                     boolean isLeft = event.getX() < downX;
                     if (AppState.I == null)
                         return false;
                     // More vertical than horizontal travel keeps input disabled; e.g. down at
                     // (100,100), now at (110,150): 50 - 10 = 40 > 0. Equal travel goes to the
                     // horizontal branch.
                     if ((Math.abs(downY - event.getY()) - Math.abs(downX - event.getX())) > 0) {
                         AppState.I.setUserInputEnabled(false);
                     } else {
                         if (isLeft) {
                             // Leftward moves are enabled only when AppState.D is none of "10", "20",
                             // "40"; rightward moves only when it is none of "100", "40", "20".
                             // These strings match the ones TabPagerAdapter passes to its pages.
                             if (AppState.D.equals("10") || AppState.D.equals("20") || AppState.D.equals("40"))
                                 AppState.I.setUserInputEnabled(false);
                             else {
                                 AppState.D.equals("100");
                                 AppState.I.setUserInputEnabled(true);
                             }
                         } else {
                             if (AppState.D.equals("100") || AppState.D.equals("40") || AppState.D.equals("20"))
                                 AppState.I.setUserInputEnabled(false);
                             else {
                                 AppState.D.equals("10");
                                 AppState.I.setUserInputEnabled(true);
                             }
                         }
                     }
                     break;
                 default:
                     break;

             }
         }
         // Always returns false, so the event is never intercepted and child views still receive
         // it.
         return false;
     }

     @Override
     public void onTouchEvent(RecyclerView rv, MotionEvent event) {

     }

     @Override
     public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
     }
}
