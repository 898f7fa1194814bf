/*
 * Checks the Latest tab: the newest draw with its balls in sorted and drawn order and its prize
 * table, a draw whose prizes are not out yet, the no-network and no-data paths, and the
 * notification permission request. start opens the app and waits for the draw number. Refreshes
 * then go through Platform.pullToRefresh, with DataServer.dataDir pointed at other data to change
 * what the download finds. parsedDraws reads the parsed list directly from the main queue, and
 * dataWith builds a data copy with one more draw, which HistoryTabTest also uses.
 */
package net.gallatia.biglotto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.analysis.LatestFragment;
import app.lottery.LatestData;
import com.google.android.gms.internal.ads.AppState;
import dataserver.DataServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetwork;

/** The Latest tab: draw, balls in both orders and prize table, and the branches they rest on. */
@RunWith(RobolectricTestRunner.class)
public class LatestTabTest {
    private static final File DATA = new File("stubs/data");
    private MainActivity activity;
    private LatestFragment latest;

    @Before
    public void reset() {
        // Every test starts from the stub data, since an earlier test may have pointed elsewhere.
        DataServer.dataDir = DATA;
    }

    @After
    public void restore() {
        DataServer.dataDir = DATA;
        AppState.B = false;
    }

    @Test
    public void showsTheLatestDrawOnStartAndSwipe() throws Exception {
        start();
        assertEquals("115000100", text(activity.findViewById(R.id.tvDrawNo)));
        assertEquals("2026-12-15 (Tue)", text(activity.findViewById(R.id.tvDrawDate)));
        assertEquals(7, balls(latest.binding.tlBallResult).getChildCount());
        assertEquals(7, balls(latest.binding.tlBallResultDrawOrder).getChildCount());
        TableLayout prizes = latest.binding.prizeTable;
        // One header row plus eight prize classes.
        assertEquals(9, prizes.getChildCount());
        String[] classes = {"1st", "2nd", "3rd", "4th", "5th", "6th", "7th", "8th"};
        for (int i = 0; i < 8; i++) {
            assertEquals(classes[i], cell(prizes, i + 1, 0));
        }
        // Two sample cells: the first class in column 1 and the eighth class in column 2.
        assertEquals("115000000", cell(prizes, 1, 1));
        assertEquals("48081", cell(prizes, 8, 2));
        // Notifications are on, so nothing is asked.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // The balls are bitmaps; what the fragment draws them from is the draw it parsed.
        Platform.pullToRefresh(latest.binding.refreshLayout);
        // Read from the queued message before the main looper runs it, since idling would let the
        // handler take it first.
        LatestData draw = (LatestData) parsedDraws().get(0);
        // no1 to no6 hold the six numbers in ascending order, followed by spec.
        assertEquals("22 23 30 40 44 48 14", String.join(" ", draw.no1, draw.no2, draw.no3, draw.no4, draw.no5, draw.no6, draw.spec));
        // sno1 to sno6 hold the same six numbers in another order.
        assertEquals("30 44 23 40 22 48", String.join(" ", draw.sno1, draw.sno2, draw.sno3, draw.sno4, draw.sno5, draw.sno6));
    }

    @Test
    public void newestDrawWithoutPrizesShowsAvailableSoonAfterSwipe() throws Exception {
        start();
        // A copy of the data with a newer draw appended, for which the data has no prizes.
        DataServer.dataDir = dataWith("115000101,2026-12-18,5,1,9,3,7,2,8");
        Platform.pullToRefresh(latest.binding.refreshLayout);
        assertTrue(Platform.idleUntil(() -> "115000101".equals(text(activity.findViewById(R.id.tvDrawNo)))));
        TableLayout prizes = latest.binding.prizeTable;
        assertEquals(9, prizes.getChildCount());
        assertEquals("4th", cell(prizes, 4, 0));
        assertEquals("Available soon", cell(prizes, 4, 1));
        // That row has only two cells: the class and the message.
        assertEquals(2, ((TableRow) prizes.getChildAt(4)).getChildCount());
        assertEquals("8th", cell(prizes, 8, 0));
        // The other class rows keep an empty value cell.
        assertEquals("", cell(prizes, 8, 1));
    }

    @Test
    public void withoutNetworkShowsNoInternetDialog() throws Exception {
        start();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Telling every registered callback that the network is lost makes the app treat itself as
        // offline.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onLost(ShadowNetwork.newInstance(1));
        }
        Platform.pullToRefresh(latest.binding.refreshLayout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.msgNoInternet), shadowOf(dialog).getMessage().toString());
        // The progress bar is not left showing behind the dialog.
        assertEquals(View.INVISIBLE, latest.binding.progressBar.getVisibility());
    }

    @Test
    public void failedDownloadShowsNoDataMessage() throws Exception {
        start();
        // An empty directory, so the download finds no data.
        DataServer.dataDir = Files.createTempDirectory("nodata").toFile();
        Platform.pullToRefresh(latest.binding.refreshLayout);
        String message = activity.getString(R.string.msgNoDataFound);
        assertTrue(Platform.idleUntil(() -> {
            TextView snack = activity.findViewById(com.google.android.material.R.id.snackbar_text);
            return snack != null && message.equals(text(snack));
        }));
        // The draw already shown stays in place.
        assertEquals("115000100", text(activity.findViewById(R.id.tvDrawNo)));
    }

    @Test
    public void asksForNotificationPermissionWhenNotificationsAreOff() throws Exception {
        // SDK 35 takes the API 33+ branch.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // With notifications off, the start itself asks for the permission.
        start();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);
        // The app makes this request with request code 0.
        assertEquals(0, request.requestCode);
    }

    private void start() throws Exception {
        activity = Platform.startMain().get();
        // The draw number is filled only after the download, so this waits for it.
        assertTrue(Platform.idleUntil(() -> text(activity.findViewById(R.id.tvDrawNo)).length() > 0));
        latest = (LatestFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
    }

    /** The draws the download hands to the fragment's handler, read before the handler runs. */
    private List<?> parsedDraws() throws Exception {
        // Walks the main queue's private message list, where mMessages is the head and next links
        // each message to the following one.
        MessageQueue queue = Looper.getMainLooper().getQueue();
        Field head = MessageQueue.class.getDeclaredField("mMessages");
        Field next = Message.class.getDeclaredField("next");
        head.setAccessible(true);
        next.setAccessible(true);
        // Polls every 50 ms for up to 10 seconds, since the download runs on its own thread.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // MessageQueue locks on itself when it enqueues, so the list is read under the same
            // lock while the download thread may add to it.
            synchronized (queue) {
                for (Message m = (Message) head.get(queue); m != null; m = (Message) next.get(m)) {
                    // A message with what 1 sent to the fragment's handler is taken as the
                    // download result, and its obj is the parsed list.
                    if (m.getTarget() == latest.uiHandler && m.what == 1) {
                        return (List<?>) m.obj;
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nothing downloaded");
    }

    private static TableRow balls(TableLayout table) {
        return (TableRow) table.getChildAt(0);
    }

    private static String cell(TableLayout table, int row, int column) {
        return text(((TableRow) table.getChildAt(row)).getChildAt(column));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** A copy of the data files with one more draw at the end of draws.csv. */
    static File dataWith(String draw) throws Exception {
        // Creates a fresh temporary directory on each call, so stubs/data stays unchanged.
        File dir = Files.createTempDirectory("data").toFile();
        // draws.csv, shops.csv and remote_config.json are copied, so the app finds them as it
        // would in stubs/data.
        for (String name : new String[]{"draws.csv", "shops.csv", "remote_config.json"}) {
            Files.copy(new File(DATA, name).toPath(), new File(dir, name).toPath());
        }
        // Appended with a line break, so the line becomes the last draw in the file.
        Files.writeString(new File(dir, "draws.csv").toPath(), draw + "\n", StandardOpenOption.APPEND);
        return dir;
    }
}
