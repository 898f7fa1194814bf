/*
 * Holds the views of fragment_random in final fields set once by the constructor, with no null
 * checks: root, the banner and native ad containers, a toggle button, one draw-ball image and the
 * swipe-refresh layout.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View binding for fragment_random.
 */
public final class FragmentRandomBinding {
    public final RelativeLayout rootView;
    public final FrameLayout adViewContainer;
    public final ToggleButton btnToggle;
    public final ImageView imDrawBall7;
    public final FrameLayout nativeAdViewContainer;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * adViewContainer and nativeAdViewContainer are both FrameLayout, so swapping those two
     * arguments still compiles.
     */
    public FragmentRandomBinding(RelativeLayout rootView, FrameLayout adViewContainer, ToggleButton btnToggle,
            ImageView imDrawBall7, FrameLayout nativeAdViewContainer, SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.btnToggle = btnToggle;
        this.imDrawBall7 = imDrawBall7;
        this.nativeAdViewContainer = nativeAdViewContainer;
        this.refreshLayout = refreshLayout;
    }
}
