/*
 * Runs FCMMessagingService under Robolectric with message and token intents and checks what it
 * posts and stores. deliver() builds the service and hands the intent to onStartCommand;
 * assertPosted then reads notification id 1, so each delivery replaces the previous one and the
 * latest is the one checked. The start test instead launches MainActivity and polls prefs and
 * DataServer.registrations for the token and its registration.
 */
package net.gallatia.biglotto;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.analysis.AppPrefs;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

import dataserver.DataServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages (FCMMessagingService), a new token, and the registration of the token at start. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void dataMessageWithCodePostsThatCodesMessage() {
        deliver(new Intent().putExtra("from", "/topics/biglotto").putExtra("code", "6"));
        assertPosted(app.getString(R.string.app_name), app.getString(R.string.fcm_msg_6));
        // a code this app has no message for leaves the notification payload to be shown
        deliver(new Intent().putExtra("code", "999").putExtra("gcm.notification.title", "Jackpot")
                .putExtra("gcm.notification.body", "500 million tonight"));
        assertPosted("Jackpot", "500 million tonight");
    }

    @Test
    public void notificationPayloadPostsItsTitleAndBody() {
        deliver(new Intent().putExtra("gcm.notification.title", "Jackpot")
                .putExtra("gcm.notification.body", "500 million tonight"));
        assertPosted("Jackpot", "500 million tonight");
    }

    @Test
    public void otherMessagePostsTheAppName() {
        deliver(new Intent().putExtra("from", "/topics/biglotto"));
        // Neither a known code nor a notification title: the app name is posted with empty text.
        assertPosted(app.getString(R.string.app_name), "");
    }

    @Test
    public void newTokenIsKeptAndTheTopicSubscribed() {
        FCMMessagingService service = deliver(
                new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "token-2"));
        // Idling runs what the token handling posted to the main looper before the topic list is
        // read.
        shadowOf(getMainLooper()).idle();
        assertEquals("token-2", service.token);
        assertTrue(FirebaseMessaging.getInstance().topics.contains(app.getString(R.string.fcm_topic)));
    }

    @Test
    public void startStoresTheTokenAndRegistersIt() throws Exception {
        Platform.startMain();
        // The token is stored some time after start, so prefs are polled; the stored value must
        // equal the one FirebaseMessaging returns.
        assertTrue(Platform.idleUntil(() -> !AppPrefs.getPrefs().getString("TOKEN_ID", "").isEmpty()));
        String token = AppPrefs.getPrefs().getString("TOKEN_ID", "");
        assertEquals(FirebaseMessaging.getInstance().blockingGetToken(), token);
        // The registration reaches the data server later still; it is found by matching regid to
        // the stored token.
        assertTrue(Platform.idleUntil(() -> registration(token) != null));
        assertEquals("en", registration(token).get("lang"));
        assertTrue(registration(token).get("user").startsWith("net.gallatia.biglotto:FCM:"));
    }

    private static FCMMessagingService deliver(Intent intent) {
        FCMMessagingService service = Robolectric.buildService(FCMMessagingService.class, intent).create().get();
        // create() only runs onCreate; the intent reaches the message handling through
        // onStartCommand, with start id 1.
        service.onStartCommand(intent, 0, 1);
        return service;
    }

    private void assertPosted(String title, String text) {
        // Every post in these tests is checked under id 1, and its content intent must open
        // MainActivity.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1);
        assertEquals(title, n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(text, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    private static Map<String, String> registration(String token) {
        // Locked on the list itself, since the data server adds to it from its own thread while
        // this loop scans it.
        synchronized (DataServer.registrations) {
            for (Map<String, String> call : DataServer.registrations) {
                if (token.equals(call.get("regid"))) {
                    return call;
                }
            }
        }
        // Null means not received yet, which keeps idleUntil polling.
        return null;
    }
}
