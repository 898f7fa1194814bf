package app.analysis;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * Pager adapter with a fixed three pages. Positions 0, 1 and 2 create OddEvenFragment,
 * AnalysisCombinationFragment and NumberAnalysisFragment.
 */
public final class ShopPagerAdapter extends FragmentStateAdapter {

    public final int pageCount = 3;

    public ShopPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public final int getItemCount() {
        return pageCount;
    }

    @Override
    public final Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new OddEvenFragment();
            case 1:
                return new AnalysisCombinationFragment();
            case 2:
                return new NumberAnalysisFragment();
            default:
                // Only positions 0 to 2 are requested, since getItemCount returns 3. Any other
                // position still falls back to OddEvenFragment.
                return new OddEvenFragment();
        }
    }
}
