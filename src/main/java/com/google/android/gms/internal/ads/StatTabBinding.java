package com.google.android.gms.internal.ads;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * View binding of fragment_stat_tab: the root, the tab row and the pager.
 */
public final class StatTabBinding {
    public final LinearLayout a;
    public final TabLayout b;
    public final ViewPager2 c;

    public StatTabBinding(LinearLayout a, TabLayout b, ViewPager2 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
