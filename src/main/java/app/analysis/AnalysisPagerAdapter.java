/*
 * Supplies the fragments of a six-page ViewPager2 by position: history at 1, statistics at 2,
 * analysis at 3, random at 4 and shop at 5. The statistics and analysis pages receive a
 * "currentTag" argument. Creating either page also writes the same tag into a shared AppState
 * field, so the page most recently created by the adapter sets that global value, not the page
 * most recently shown.
 */
package app.analysis;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import com.google.android.gms.internal.ads.AppState;

/**
 * Six pages. Any position that createFragment does not branch on, including 0, gets a LatestFragment.
 */
public final class AnalysisPagerAdapter extends FragmentStateAdapter {
    public final int pageCount = 6;

    public AnalysisPagerAdapter(androidx.fragment.app.FragmentManager fragmentManager, androidx.lifecycle.Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public final Fragment createFragment(int position) {
        if (position == 1) return new HistoryFragment();
        if (position == 2) {
            StatTabFragment statTabFragment = new StatTabFragment();
            Bundle bundle = new Bundle();
            bundle.putString("currentTag", "10");
            UiHelper.getInstance().getClass();
            AppState.D = "10";
            statTabFragment.setArguments(bundle);
            return statTabFragment;
        } else if (position == 3) {
            AnalysisTabFragment analysisTabFragment = new AnalysisTabFragment();
            Bundle bundle = new Bundle();
            bundle.putString("currentTag", "OddEven");
            UiHelper.getInstance().getClass();
            AppState.analysisPageTag = "OddEven";
            analysisTabFragment.setArguments(bundle);
            return analysisTabFragment;
        } else if (position == 4) return new RandomFragment();
        return position != 5 ? new LatestFragment() : new ShopFragment();
    }

    @Override
    public final int getItemCount() {
        return this.pageCount;
    }
}
