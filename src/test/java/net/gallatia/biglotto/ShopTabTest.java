/*
 * Drives the Shop page of MainActivity's pager and checks the table ShopFragment builds from the
 * data server's shops.csv. openShopTab jumps the ViewPager2 to page 5 and fetches the fragment by
 * its adapter tag; the tests then poll the table's child count, because rows appear only after the
 * download. useOwnData lets a test rewrite shops.csv in a copy of the data directory, and the
 * before and after methods put DataServer.dataDir and AppState.B back.
 */
package net.gallatia.biglotto;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.analysis.ShopFragment;

import com.google.android.gms.internal.ads.AppState;

import dataserver.DataServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Shop tab (ShopFragment): the shops of the last 20 draws, its refreshes, no network. */
@RunWith(RobolectricTestRunner.class)
public class ShopTabTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    private File dataDir;
    private boolean network;

    @Before
    public void keepState() {
        dataDir = DataServer.dataDir;
        network = AppState.B;
    }

    @After
    public void restoreState() {
        DataServer.dataDir = dataDir;
        AppState.B = network;
    }

    @Test
    public void listsTheShopsOfTheLast20Draws() throws Exception {
        ShopFragment shop = openShopTab(Platform.startMain().get());
        // More than one child means rows beyond the header row have arrived.
        assertTrue(Platform.idleUntil(() -> shop.binding.shopTable.getChildCount() > 1));
        // stubs/data: draws 115000081 to 115000100 sold 23 winning tickets, listed newest first.
        assertEquals(1 + 23, shop.binding.shopTable.getChildCount());
        // With the header at index 0, the shop rows occupy indexes 1 to 23, so rows 1 and 23 are
        // the two ends of the list.
        assertEquals("[Draw, Shop, Address]", row(shop, 0));
        assertEquals("[115000100\n2026-12-15, Sunrise Lottery, KeelungRen-aiNo. 163 Guangfu Rd.]", row(shop, 1));
        assertEquals("[115000081\n2026-10-09, Lucky Star Lottery, TainanEastNo. 78 Minsheng Rd.]", row(shop, 23));
    }

    @Test
    public void refreshesReloadAndAnEmptyListShowsNoData() throws Exception {
        MainActivity activity = Platform.startMain().get();
        ShopFragment shop = openShopTab(activity);
        assertTrue(Platform.idleUntil(() -> shop.binding.shopTable.getChildCount() == 24));
        // From here the server answers from a copy whose shops.csv the test overwrites.
        File shops = useOwnData();
        // One line for draw 115000090, inside 115000081 to 115000100, so after the pull the table
        // holds the header and that one row.
        Files.write(shops.toPath(), "115000090,2026-11-10,New Shop,Tainan,East,No. 1 Main Rd.\n".getBytes());
        Platform.pullToRefresh(shop.binding.refreshLayout);
        assertTrue(Platform.idleUntil(() -> shop.binding.shopTable.getChildCount() == 2));
        assertEquals("[115000090\n2026-11-10, New Shop, TainanEastNo. 1 Main Rd.]", row(shop, 1));

        // A list with none of the last 20 draws: the table stays, a message says no data.
        Files.write(shops.toPath(), "113000001,2024-11-08,Old Shop,Tainan,East,No. 2 Main Rd.\n".getBytes());
        // This reload goes through the menu's refresh item, where the previous one was a pull, so
        // both triggers reach the fragment.
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        String noData = activity.getString(R.string.msgNoDataFound);
        assertTrue(Platform.idleUntil(() -> {
            TextView message = activity.findViewById(com.google.android.material.R.id.snackbar_text);
            return message != null && noData.contentEquals(message.getText());
        }));
        assertEquals(2, shop.binding.shopTable.getChildCount());
    }

    @Test
    public void withoutNetworkShowsTheNoInternetDialog() throws Exception {
        MainActivity activity = Platform.startMain().get();
        // Cleared only after startMain returns, so the start itself ran with the saved value;
        // restoreState puts it back.
        AppState.B = false;
        ShopFragment shop = openShopTab(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.msgNoInternet), shadowOf(dialog).getMessage().toString());
        assertEquals(View.INVISIBLE, shop.binding.progressBar.getVisibility());
        assertEquals(0, shop.binding.shopTable.getChildCount());
    }

    private static ShopFragment openShopTab(MainActivity activity) {
        // Straight to the page (the tab follows), without scrolling past the pages between.
        ((ViewPager2) activity.findViewById(R.id.view_pager)).setCurrentItem(5, false);
        shadowOf(getMainLooper()).idle();
        // FragmentStateAdapter tags each page fragment f plus its item id, which by default is the
        // position, so page 5 is f5.
        return (ShopFragment) activity.getSupportFragmentManager().findFragmentByTag("f5");
    }

    /** The data server answers from a copy of stubs/data; returns the copy's shops.csv. */
    private File useOwnData() throws Exception {
        File dir = folder.newFolder();
        // Every file is copied so the other endpoints keep answering; only shops.csv is changed
        // afterwards.
        for (File file : dataDir.listFiles()) {
            Files.copy(file.toPath(), new File(dir, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        DataServer.dataDir = dir;
        return new File(dir, "shops.csv");
    }

    private static String row(ShopFragment shop, int index) {
        TableRow row = (TableRow) shop.binding.shopTable.getChildAt(index);
        StringBuilder cells = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            // Cells are joined like Arrays.toString output, so each expected row reads as a
            // bracketed list; a cell holding a newline, such as draw and date, keeps it.
            cells.append(i == 0 ? "[" : ", ").append(((TextView) row.getChildAt(i)).getText());
        }
        return cells.append("]").toString();
    }
}
