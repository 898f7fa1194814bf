/*
 * Labels tabs from AnalysisTabFragment's parallel tabTitles and tabTags arrays, both indexed by
 * tab position. TabSelectListener later reads back the stored tag.
 */
package app.analysis;

import com.google.android.material.tabs.TabLayout;

public final class TabConfigListener implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {

    public final AnalysisTabFragment fragment;

    public TabConfigListener(AnalysisTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        String[] tags = AnalysisTabFragment.tabTags;
        // A position past either array's length throws ArrayIndexOutOfBoundsException.
        tab.setText(fragment.getResources().getString(AnalysisTabFragment.tabTitles[position]));
        tab.setTag(AnalysisTabFragment.tabTags[position]);
    }
}
