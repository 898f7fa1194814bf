/*
 * Starts MainActivity through Platform.startMain and checks the tab strip: the six titles in
 * order, the pager on its first page, and the selected tab tagged LATEST.
 */
package net.gallatia.biglotto;

import static org.junit.Assert.assertEquals;

import com.google.android.material.tabs.TabLayout;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsWithSixTabsAndLatestInFront() throws Exception {
        MainActivity activity = Platform.startMain().get();
        TabLayout tabs = activity.findViewById(R.id.main_tabs);
        String[] titles = new String[tabs.getTabCount()];
        for (int i = 0; i < titles.length; i++) {
            // getText returns a CharSequence that may be null; String.valueOf turns a null into
            // the text null, so a missing title fails the comparison instead of throwing.
            titles[i] = String.valueOf(tabs.getTabAt(i).getText());
        }
        assertEquals("[Latest, History, Stat, Analysis, Draw, Shop]", java.util.Arrays.toString(titles));
        assertEquals(0, ((ViewPager2) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("LATEST", tabs.getTabAt(tabs.getSelectedTabPosition()).getTag());
    }
}
