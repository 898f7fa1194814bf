package app.analysis;

import android.view.View;

import com.google.android.gms.internal.ads.z3_2;
import com.google.android.material.tabs.TabLayout;

import net.gallatia.biglotto.MainActivity;

/**
 * Sets each main tab's title, icon and tag from arrays indexed by position, so position must be
 * valid for all three arrays.
 */
public final class TabConfigurator implements com.google.android.material.tabs.d_2.b_2 {
    public final MainActivity activity;

    public TabConfigurator(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(TabLayout.f_2 tab, int position) {
        tab.a(activity.getResources().getString(MainActivity.tabTitleIds[position]));
        int iconId = MainActivity.tabIcons[position];
        View parentView = tab.h;
        // Loading the icon needs the parent's context, so a tab not yet attached throws here.
        if (parentView == null) {
            throw new IllegalArgumentException("Tab not attached to a TabLayout");
        }
        tab.b = f.a_2.a(parentView.getContext(), iconId);
        TabLayout parent = tab.h;
        if (parent.P == 1 || parent.S == 2) {
            parent.n(true);
        }
        TabLayout.h_2 tabView = tab.i;
        if (tabView != null) {
            tabView.e();
        }
        tab.a = z3_2.G[position];
    }
}
