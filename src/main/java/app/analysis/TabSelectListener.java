package app.analysis;

import android.util.Log;

import com.google.android.gms.internal.ads.z3_2;
import com.google.android.material.tabs.TabLayout;

/**
 * Records the selected tab's tag. ViewPagerSwipeGuard reads it through z3_2.C to decide which
 * swipe directions to block.
 */
public final class TabSelectListener implements TabLayout.d_2 {

    public final AnalysisTabFragment fragment;
    public TabSelectListener(AnalysisTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {

    }

    @Override
    public final void b() {

    }

    @Override
    public final void c(TabLayout.f_2 tab) {
        if (tab != null) {
            // tab.a holds the String tag set in TabConfigListener, so the cast matches what was
            // stored there.
            fragment.currentTag = (String) tab.a;

            UiHelper.getInstance().getClass();
            // Must stay in step with currentTag. The swipe guard compares it against the literal
            // tab names.
            z3_2.C = fragment.currentTag;

            if (fragment.debug) {
                String[] tags = AnalysisTabFragment.tabTags;
                Log.d("g9.w", "onTabSelected:" + fragment.currentTag);
            }

        }
    }


}
