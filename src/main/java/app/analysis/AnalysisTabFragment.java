/*
 * Hosts the analysis screen: a TabLayout over a ViewPager2 of child pages, with the tag of the
 * page to refresh taken from the "currentTag" argument in onAttach. onCreateView builds the
 * binding, and onViewCreated needs that binding to set the adapter, adjust the pager, style the
 * tab dividers and link the tabs to the pages. On resume, once the key-2 check passes,
 * refreshCurrentFragment finds the page whose "f" + index tag matches currentTag and reloads it.
 * onViewCreated stores the child fragment manager, onDestroyView uses it to remove every child
 * page, and onDestroy then drops the remaining references.
 */
package app.analysis;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.ads.t1_2;
import com.google.android.gms.internal.ads.AppState;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import databinding.FragmentAnalysisTabBinding;
import net.gallatia.biglotto.R;
import logging.DebugLog;

public class AnalysisTabFragment extends Fragment {

    public static final int[] tabTitles = new int[]{ R.string.analysis_tab1, R.string.analysis_tab2, R.string.analysis_tab3 };
    /**
     * Order matters here: refreshCurrentFragment uses a tag's index in this array as the page
     * position, so "Number" maps to the page tag "f2".
     */
    public static final String[] tabTags = new String[]{ "OddEven", "Combinations", "Number" };

    /**
     * Stays null when the fragment has no arguments or the bundle lacks the key.
     */
    public String currentTag;
    public FragmentManager fragmentManager;

    public LinearLayout rootLayout;

    public FragmentAnalysisTabBinding binding;
    public AppPrefs usageTracker;

    public final boolean debug = AppState.F;

    public AnalysisTabFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (debug) Log.d("g9.w", "===================" + "g9.w" + "===================");
        // onAttach runs before onCreate and onResume, so currentTag is set before any refresh on
        // resume.
        BaseBundle b = this.getArguments();
        if (b != null) {
            currentTag = b.getString("currentTag");
            if (debug) Log.d("g9.w", "onAttach:mCurrentTag:" + currentTag);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (debug) Log.d("g9.w", "onCreate");
        // onResume relies on usageTracker being set here.
        usageTracker = AppPrefs.getInstance();
        // Key 2 is the same key checked and reset in onResume, so creating the fragment counts as a
        // visit.
        usageTracker.setLastVisit(2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (debug) Log.d("g9.w", "onCreateView");
        View root = inflater.inflate(R.layout.fragment_analysis_tab, container, false);
        // id starts as the tab strip's ID and switches to the pager's ID before the second lookup,
        // so the exception below names whichever view was missing; when both views exist, id goes
        // unused.
        int id = R.id.analysis_tab;
        TabLayout tabLayout = (TabLayout) t1_2.d(root, R.id.analysis_tab);
        if (tabLayout != null) {
            id = R.id.analysis_viewpager;
            ViewPager2 viewPager = (ViewPager2) t1_2.d(root, R.id.analysis_viewpager);
            if (viewPager != null) {
                // The cast assumes the layout's root element is a LinearLayout.
                LinearLayout rootWrapper = (LinearLayout) root;
                this.binding = new FragmentAnalysisTabBinding(rootWrapper, tabLayout, viewPager);
                this.rootLayout = rootWrapper;
                return rootWrapper;
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (debug) Log.d("g9.w", "onDestroy");
        // onDestroy follows onDestroyView, so the manager is cleared only after the child pages
        // have been removed.
        if (fragmentManager != null) {
            fragmentManager = null;
        }
        if (rootLayout != null) {
            rootLayout = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (debug) Log.d("g9.w", "onDestroyView");
        if (fragmentManager != null) {
            // Includes every child fragment added through this manager, such as the pages the
            // pager adapter has created.
            List fragments = this.fragmentManager.getFragments();
            if (!fragments.isEmpty()) {
                if (debug) Log.d("g9.w", "NOT childFragments.isEmpty");
                FragmentManager mgr = fragmentManager;
                FragmentTransaction tx = mgr.beginTransaction();
                Iterator iter = fragments.iterator();
                while (iter.hasNext()) {
                    Fragment f = (Fragment) iter.next();
                    if (debug) Log.d("g9.w", "remove childFragments:" + f.toString());
                    tx.remove(f);
                }
                // commitAllowingStateLoss lets this run after the state has been saved, where
                // commit() would throw an IllegalStateException.
                tx.commitAllowingStateLoss();
            }
        }
        if (this.binding != null) {
            this.binding = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A reload happens only when the key-2 check passes; the visit is then recorded again
        // under the same key before the current page is refreshed.
        if (AppPrefs.isAppStartedOverHours(2)) {
            if (debug) Log.d("g9.w", "appStartedOverMinutes:loadData");
            usageTracker.setLastVisit(2);
            refreshCurrentFragment();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (debug) Log.d("g9.w", "onViewCreated");
        // The manager is stored before the binding check so onDestroyView can still clear its fragments when
        // setup is skipped.
        this.fragmentManager = getChildFragmentManager();
        if (this.binding == null) return;
        ShopPagerAdapter pagerAdapter = new ShopPagerAdapter(this);
        // A limit of 1 keeps one page on each side of the visible page created.
        this.binding.analysisViewpager.setOffscreenPageLimit(1);
        this.binding.analysisViewpager.setAdapter(pagerAdapter);

        // Reach the pager's inner RecyclerView by reflection: double one of its
        // integer fields and attach an extra touch listener.
        try {
            // If either field is missing or inaccessible, the exception is swallowed and the rest
            // of the setup still runs.
            Field viewPagerField = ViewPager2.class.getDeclaredField("mRecyclerView");
            viewPagerField.setAccessible(true);
            RecyclerView viewPagerRecyclerView = (RecyclerView) viewPagerField.get(this.binding.analysisViewpager);
            Field touchSlopField = RecyclerView.class.getDeclaredField("mMinFlingVelocity");
            touchSlopField.setAccessible(true);
            Object touchSlopValue = touchSlopField.get(viewPagerRecyclerView);
            if (touchSlopValue != null) {
                // The value is read as an Integer and doubled, so 50 would become 100.
                touchSlopField.set(viewPagerRecyclerView, ((Integer) touchSlopValue) * 2);
            }
            if (viewPagerRecyclerView != null) {
                ViewPagerSwipeGuard touchListener = new ViewPagerSwipeGuard();
                viewPagerRecyclerView.addOnItemTouchListener(touchListener);
            }
        } catch (Exception ignored) {

        }

        // The TabLayout's first child is taken to be the LinearLayout that holds the tab views.
        LinearLayout tabsContainer = (LinearLayout) this.binding.analysisTab.getChildAt(0);
        // 2 is LinearLayout.SHOW_DIVIDER_MIDDLE, so dividers are drawn only between tabs and not
        // at the ends.
        tabsContainer.setShowDividers(2);
        GradientDrawable dividerBackground = new GradientDrawable();
        dividerBackground.setColor(getResources().getColor(R.color.analysisGrey));
        // A 1x1 size filled with the grey color gives a one-pixel-wide divider, which the padding
        // below insets by 20 pixels at top and bottom.
        dividerBackground.setSize(1, 1);
        tabsContainer.setDividerDrawable(dividerBackground);
        tabsContainer.setDividerPadding(20);

        // The adapter must already be set, because TabLayoutMediator.attach throws an
        // IllegalStateException when the pager has none.
        new TabLayoutMediator(this.binding.analysisTab, this.binding.analysisViewpager, new TabConfigListener(this)).attach();
        this.binding.analysisTab.setTabMode(TabLayout.MODE_FIXED);
        this.binding.analysisTab.addOnTabSelectedListener(new TabSelectListener(this));
    }

    /**
     * For example, currentTag "Combinations" has index 1, so "f1" is looked up and, if found, its
     * download is started; an unknown tag gives "f-1". Nothing happens when no fragment carries
     * the tag.
     */
    public void refreshCurrentFragment() {
        // The pager adapter tags its fragments as "f" + position.
        String currentFragmentTag = "f" + Arrays.asList(tabTags).indexOf(currentTag);
        if (debug) DebugLog.log("currentTag:", currentFragmentTag, "g9.w");
        Fragment m = getChildFragmentManager().findFragmentByTag(currentFragmentTag);
        if (m != null) {
            // Each cast assumes the page at that position is the matching fragment class.
            switch(currentTag) {
                case "OddEven":
                    ((OddEvenFragment) m).loadData();
                    break;
                case "Combinations":
                    ((AnalysisCombinationFragment) m).startDownload();
                    break;
                case "Number":
                    ((NumberAnalysisFragment) m).loadNumbers();
                    break;
            }
        }
    }
}
