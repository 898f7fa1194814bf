package app.analysis;

import com.google.android.material.tabs.TabLayout;

/**
 * Only c reacts to the tab; a and b do nothing. The owner's currentTag and UiHelper's current
 * fragment are set together, so both hold the same string.
 */
public final class TabSelectionListener implements TabLayout.d_2 {
    public final StatTabFragment owner;

    public TabSelectionListener(StatTabFragment fragment) {
        owner = fragment;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void c(TabLayout.f_2 tab) {
        if (tab != null) {
            owner.currentTag = (String) tab.a;
            UiHelper.getInstance().setCurrentFragment(owner.currentTag);
        }
    }
}
