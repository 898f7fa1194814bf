package app.analysis;

import android.view.Menu;

import androidx.viewpager2.widget.ViewPager2;

/**
 * The app's shared state, read and written by the activity, the fragments and the listeners.
 */
public final class AppState {
    /** Whether a network is available, kept by the network callback. */
    public static boolean networkAvailable;
    /** Tag of the analysis page in front (OddEven, Combinations, Number). */
    public static String analysisPageTag = "OddEven";
    /** Tag of the stat page in front (10, 20, 40, 100). */
    public static String statPageTag = "10";
    /** Key of the main tab in front. */
    public static String mainTabKey = "LATEST";
    /** Debug logging. */
    public static boolean debugLogging = false;
    /** Main tab keys, in tab order. */
    public static final String[] mainTabKeys = net.gallatia.biglotto.MainActivity.tabKeys;
    /** Stat tab tags, in tab order. */
    public static final String[] statPageTags = StatTabFragment.limitOptions;
    /** The main pager. */
    public static ViewPager2 mainPager;
    /** The options menu. */
    public static Menu optionsMenu;
    /** Whether a rewarded ad is loaded. */
    public static boolean rewardedAdLoaded;

    public AppState() {
    }
}
