/*
 * Fragment that hosts a tab strip and a ViewPager2 of statistics pages and reloads the selected
 * page once a time mark has passed. onCreateView builds the binding, and onViewCreated attaches a
 * TabPagerAdapter, tunes the pager, draws tab dividers and links tabs to pages through a
 * TabLayoutMediator whose labels come from MultiCallbackDelegate. onCreate and onResume share a
 * mark in AppPrefs: onResume reloads the LottoStatFragment matching currentTag when
 * isAppStartedOverHours(3) is true. onDestroyView removes every child fragment, and onDestroy
 * clears the layout and manager references.
 */
package app.analysis;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.ads.StatTabBinding;
import com.google.android.gms.internal.ads.t1_2;
import com.google.android.gms.internal.ads.AppState;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import net.gallatia.biglotto.R;

public class StatTabFragment extends Fragment {
    /**
     * Set only in onCreateView once both views are found; onViewCreated skips all pager setup
     * while it is null.
     */
    public StatTabBinding binding;
    /**
     * Matched against AppState.statPageTags to pick the page that refreshSelectedTab reloads.
     */
    public String currentTag;
    public LinearLayout rootLayout;
    /**
     * The AppPrefs singleton; its checks are made through static AppPrefs methods.
     */
    public AppPrefs tabHelper;
    public androidx.fragment.app.FragmentManager fragmentManager;

    /**
     * Indexed by tab position, in step with the per-tab array AppState.statPageTags that refreshSelectedTab
     * searches.
     */
    public static final String[] limitOptions = {"10", "20", "40", "100"};

    /**
     * A public no-argument constructor is needed so the system can re-create the fragment.
     */
    public StatTabFragment() {
        super();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // currentTag is read only when the arguments are non-null; otherwise it stays null.
        if (this.getArguments() != null) this.currentTag = this.getArguments().getString("currentTag");
        tabHelper = AppPrefs.getInstance();
        // This is the same mark that onResume() checks with isAppStartedOverHours(3) and resets before
        // refreshing.
        AppPrefs.setLastVisit(3);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with attachToRoot false, since the fragment framework adds the returned view to
        // the container.
        View view = inflater.inflate(R.layout.fragment_stat_tab, container, false);
        // missingId names the view whose lookup failed: stat_tab if the tab strip is absent,
        // stat_viewpager if only the pager is.
        int missingId = R.id.stat_tab;
        TabLayout tabs = (TabLayout) t1_2.d(view, R.id.stat_tab);
        if (tabs != null) {
            missingId = R.id.stat_viewpager;
            ViewPager2 pager = (ViewPager2) t1_2.d(view, R.id.stat_viewpager);
            if (pager != null) {
                this.binding = new StatTabBinding((LinearLayout) view, tabs, pager);
                this.rootLayout = (LinearLayout) this.binding.a;
                return this.rootLayout;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // Drops the layout and manager references; onViewCreated() sets the manager again on the next pass.
        if (this.fragmentManager != null) this.fragmentManager = null;
        if (this.rootLayout != null) this.rootLayout = null;

        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        if (this.fragmentManager != null) {
            // Every fragment held by fragmentManager goes into one transaction that is finished
            // with commitAllowingStateLoss(); an empty list builds no transaction.
            List fragments = this.fragmentManager.getFragments();
            if (!fragments.isEmpty()) {
                androidx.fragment.app.FragmentTransaction transaction = this.fragmentManager.beginTransaction();
                for (Fragment fragment : (List<Fragment>) fragments) {
                    transaction.remove(fragment);
                }
                transaction.commitAllowingStateLoss();
            }
        }

        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.tabHelper.getClass();
        if (AppPrefs.isAppStartedOverHours(3)) {
            this.tabHelper.getClass();
            AppPrefs.setLastVisit(3);
            // Only the page whose tag matches currentTag is reloaded; other pages are not touched
            // here.
            this.refreshSelectedTab();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Kept so that onDestroyView() can act on the fragments this manager holds.
        this.fragmentManager = this.getChildFragmentManager();
        if (this.binding != null) {
            TabPagerAdapter pagerAdapter = new TabPagerAdapter(this);
            ViewPager2 pager = (ViewPager2) this.binding.c;

            // With a limit of 1, ViewPager2 keeps one page on each side of the current one
            // created, so those neighbours stay in the child manager.
            pager.setOffscreenPageLimit(1);
            pager.setAdapter(pagerAdapter);

            try {
                // Private field names are read by reflection; if any step throws, the empty catch
                // leaves the pager as it is, and a failure before the listener step also means no
                // SwipeTouchListener is added.
                Field field = ViewPager2.class.getDeclaredField("mRecyclerView");
                field.setAccessible(true);
                RecyclerView recyclerView = (RecyclerView) field.get(pager);

                // Double the inner RecyclerView's "mMinFlingVelocity" value via reflection
                Field minFlingVelocityField = RecyclerView.class.getDeclaredField("mMinFlingVelocity");
                minFlingVelocityField.setAccessible(true);
                Object mMinFlingVelocity = minFlingVelocityField.get(recyclerView);

                // Example: a stored value of 50 becomes 100, so a faster swipe is needed before it
                // counts as a fling.
                if (mMinFlingVelocity != null)
                    minFlingVelocityField.set(recyclerView, 2 * (Integer) mMinFlingVelocity);

                if (recyclerView != null) {
                    SwipeTouchListener touchListener = new SwipeTouchListener();
                    recyclerView.addOnItemTouchListener(touchListener);
                }
            } catch (Exception e) {
            }

            // Add a divider between the tabs
            LinearLayout tabLayout = (LinearLayout) ((TabLayout) this.binding.b).getChildAt(0);
            tabLayout.setShowDividers(2);
            GradientDrawable dividerDrawable = new GradientDrawable();
            dividerDrawable.setColor(this.getResources().getColor(R.color.analysisGrey));
            // A 1×1 pixel drawable gives a one-pixel divider in the analysisGrey color.
            dividerDrawable.setSize(1, 1);
            tabLayout.setDividerDrawable(dividerDrawable);
            // Divider padding is 20 pixels; after this the mediator pairs tabs with pages, each
            // tab label coming from MultiCallbackDelegate.onConfigureTab, and TabSelectionListener
            // is added.
            tabLayout.setDividerPadding(20);
            (new com.google.android.material.tabs.TabLayoutMediator(
                            (TabLayout) this.binding.b,
                            (ViewPager2) this.binding.c,
                            new MultiCallbackDelegate(this)))
                    .attach();

            ((TabLayout) this.binding.b).setTabMode(1);
            ((TabLayout) this.binding.b).addOnTabSelectedListener(new TabSelectionListener(this));
        }
    }

    /**
     * If currentTag is not in AppState.statPageTags, indexOf gives -1 and the tag becomes "f-1".
     */
    public final void refreshSelectedTab() {
        // Pager fragments are found by the tag "f" + index
        String tag = "f" + Arrays.asList(AppState.statPageTags).indexOf(this.currentTag);

        // Example: if currentTag equals statPageTags[2], the tag is "f2"; the fragment there must
        // be a LottoStatFragment, and when none exists, as for "f-1", nothing is reloaded.
        LottoStatFragment statFragment = (LottoStatFragment) this.getChildFragmentManager().findFragmentByTag(tag);
        if (statFragment != null) statFragment.loadData();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }
}
