package com.google.android.gms.internal.ads;

import android.view.Menu;

import androidx.viewpager2.widget.ViewPager2;

/**
 * The app's shared state, read and written by the activity, the fragments and the listeners.
 */
public final class z3_2 {
    /** Whether a network is available, kept by the network callback. */
    public static boolean B;
    /** Tag of the analysis page in front (OddEven, Combinations, Number). */
    public static String C = "OddEven";
    /** Tag of the stat page in front (10, 20, 40, 100). */
    public static String D = "10";
    /** Key of the main tab in front. */
    public static String E = "LATEST";
    /** Debug logging. */
    public static boolean F = false;
    /** Main tab keys, in tab order. */
    public static final String[] G = net.gallatia.biglotto.MainActivity.tabKeys;
    /** Stat tab tags, in tab order. */
    public static final String[] H = app.analysis.StatTabFragment.limitOptions;
    /** The main pager. */
    public static ViewPager2 I;
    /** The options menu. */
    public static Menu J;
    /** Whether a rewarded ad is loaded. */
    public static boolean K;

    public z3_2() {
    }
}
