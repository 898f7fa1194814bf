/*
 * Supplies four LottoStatFragment pages, each created with a string chosen by its position: 0
 * gives "10", 1 "20", 2 "40" and 3 "100".
 */
package app.analysis;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class TabPagerAdapter extends FragmentStateAdapter {

    public final int pageCount = 4;

    public TabPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public int getItemCount() {
        return pageCount;
    }

    @Override
    public Fragment createFragment(int pos) {
        // The default "10" covers position 0 and any position outside 1 to 3.
        String data = "10";
        switch (pos) {
            case 1:
                data = "20";
                break;
            case 2:
                data = "40";
                break;
            case 3:
                data = "100";
                break;
        }
        return LottoStatFragment.newInstance(data);
    }
}
