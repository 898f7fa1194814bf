package com.google.android.gms.internal.ads;

import android.view.Menu;

import androidx.viewpager2.widget.ViewPager2;

/**
 * The app's shared state, read and written by the activity, the fragments and the listeners.
 */
public final class AppState {
    /** Whether a network is available, kept by the network callback. */
    public static boolean B;
    /** Tag of the analysis page in front (OddEven, Combinations, Number). */
    public static String analysisPageTag = "OddEven";
    /** Tag of the stat page in front (10, 20, 40, 100). */
    public static String D = "10";
    /** Key of the main tab in front. */
    public static String E = "LATEST";
    /** Debug logging. */
    public static boolean F = false;
    /** Main tab keys, in tab order. */
    public static final String[] mainTabKeys = net.gallatia.biglotto.MainActivity.tabKeys;
    /** Stat tab tags, in tab order. */
    public static final String[] statPageTags = app.analysis.StatTabFragment.limitOptions;
    /** The main pager. */
    public static ViewPager2 I;
    /** The options menu. */
    public static Menu J;
    /** Whether a rewarded ad is loaded. */
    public static boolean rewardedAdLoaded;

    public AppState() {
    }
}
