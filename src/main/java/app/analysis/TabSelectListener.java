package app.analysis;

import android.util.Log;

import com.google.android.gms.internal.ads.AppState;
import com.google.android.material.tabs.TabLayout;

/**
 * Records the selected tab's tag. ViewPagerSwipeGuard reads it through AppState.analysisPageTag to decide which
 * swipe directions to block.
 */
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {

    public final AnalysisTabFragment fragment;
    public TabSelectListener(AnalysisTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            // The tab's tag is the String set in TabConfigListener, so the cast matches what was
            // stored there.
            fragment.currentTag = (String) tab.getTag();

            UiHelper.getInstance().getClass();
            // Must stay in step with currentTag. The swipe guard compares it against the literal
            // tab names.
            AppState.analysisPageTag = fragment.currentTag;

            if (fragment.debug) {
                String[] tags = AnalysisTabFragment.tabTags;
                Log.d("g9.w", "onTabSelected:" + fragment.currentTag);
            }

        }
    }


}
