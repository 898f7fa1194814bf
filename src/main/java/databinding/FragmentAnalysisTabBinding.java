/*
 * Holds the three views of fragment_analysis_tab as final fields: the root, the tab row and the
 * pager. They are set once in the constructor, with no null checks.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * View binding of fragment_analysis_tab.
 */
public final class FragmentAnalysisTabBinding {
    public final LinearLayout rootView;
    public final TabLayout analysisTab;
    public final ViewPager2 analysisViewpager;

    public FragmentAnalysisTabBinding(LinearLayout rootView, TabLayout analysisTab, ViewPager2 analysisViewpager) {
        this.rootView = rootView;
        this.analysisTab = analysisTab;
        this.analysisViewpager = analysisViewpager;
    }
}
