/*
 * Tab setup strategy for the main screen: each tab gets its title, icon and tag from three
 * parallel arrays, picked by position.
 */
package app.analysis;

import com.google.android.gms.internal.ads.AppState;
import com.google.android.material.tabs.TabLayout;

import net.gallatia.biglotto.MainActivity;

public final class TabConfigurator implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
    public final MainActivity activity;

    public TabConfigurator(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // tabTitleIds, tabIcons and AppState.mainTabKeys must each hold at least as many entries
        // as there are tabs, or indexing throws.
        tab.setText(activity.getResources().getString(MainActivity.tabTitleIds[position]));
        int iconId = MainActivity.tabIcons[position];
        tab.setIcon(iconId);
        tab.setTag(AppState.mainTabKeys[position]);
    }
}
