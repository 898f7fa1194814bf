package app.analysis;

import com.google.android.gms.internal.ads.AppState;
import com.google.android.material.tabs.TabLayout;

/**
 * Only onTabSelected reacts to the tab; the others do nothing. The owner's currentTag and AppState.D
 * are set together, so both hold the same string.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final StatTabFragment owner;

    public TabSelectionListener(StatTabFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            owner.currentTag = (String) tab.getTag();
            AppState.D = owner.currentTag;
        }
    }
}
