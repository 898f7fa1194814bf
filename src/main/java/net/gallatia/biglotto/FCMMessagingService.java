/*
 * Turns each incoming Firebase Cloud Messaging message into a local notification, and subscribes
 * to the app's topic whenever a new registration token arrives. onMessageReceived picks the text
 * in a fixed order. First comes a string resource chosen by the data payload's "code", then the
 * message's own notification body and title, and last an empty text under the app name. Every path
 * ends in showNotification(), which builds a notification that opens MainActivity and first
 * creates the notification channel on Android 8.0 and later.
 */
package net.gallatia.biglotto;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.internal.ads.AppState;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

import com.google.firebase.FirebaseApp;

import logging.DebugLog;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.messaging.SubscribeToTopicContinuation;

public class FCMMessagingService extends FirebaseMessagingService {

    private static final String TAG = "net.gallatia.biglotto.FCMMessagingService";
    public static final int DEFAULT_ID = 0;
    /**
     * Latest token passed to onNewToken().
     */
    public String token;

    /**
     * Gates the payload and token logging; the From, code, message and body logs run regardless.
     */
    public final boolean DEBUG = AppState.F;

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        // Set once a code-based notification is posted, so the branches below do not post a second
        // one for the same message.
        boolean handled = false;
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            if (DEBUG)
                Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            Resources res_body = getResources();
            String code;
            String sMsg;
            // A missing "code" key gives null and skips the lookup; an empty data map skips this
            // whole block.
            code = remoteMessage.getData().getOrDefault("code", null);
            if (code != null) {
                Log.d(TAG, "code: " + code);
                // The code picks a string resource by name: code "5" reads R.string.fcm_msg_5. A
                // code with no such resource (getIdentifier returns 0) is not handled here.
                int id = res_body.getIdentifier("fcm_msg_" + code, "string",getPackageName());
                if (id != 0) {
                    sMsg = res_body.getString(id);
                    Log.d(TAG, "sMsg: " + sMsg);

                    // send then notify
                    showNotification(sMsg,
                            res_body.getString(R.string.app_name));
                    handled = true;
                }
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null && !handled) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            showNotification(remoteMessage.getNotification().getBody(),
                    remoteMessage.getNotification().getTitle());

        } else if (!handled) {
            Resources res = getResources();
            showNotification("",
                    res.getString(R.string.app_name));
        }
    }

    /**
     * Keeps the new token and subscribes to the FCM topic.
     */
    @Override
    public final void onNewToken(String token) {
        if (DEBUG)
            DebugLog.log("onNewToken:", token, TAG);
        // Stored before subscribing, although the subscription below uses only the topic name.
        this.token = token;
        FirebaseMessaging instance;
        // Obtains the messaging instance for the default FirebaseApp while holding a lock on the
        // FirebaseMessaging class.
        synchronized (FirebaseMessaging.class) {
            instance = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
        }
        // Subscribes to the topic named by R.string.fcm_topic after topicsSubscriberTask
        // completes; the listener only logs whether this succeeded and makes no retry.
        instance.topicsSubscriberTask.onSuccessTask(new SubscribeToTopicContinuation(getString(R.string.fcm_topic)))
                .addOnCompleteListener(task -> DebugLog.log("subscribeToTopic:", String.valueOf(task.isSuccessful()), TAG));
    }

    /**
     * s1 is the body text and s2 the title.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    public final void showNotification(String s1, String s2) {
        // Used only as the timestamp shown with the notification, not as its id.
        long id = System.currentTimeMillis();
        final  String CHANNEL_ID = getResources().getString(R.string.default_notification_channel_id);
        Uri mSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        long[] mVibratePattern = { 100, 100, 200 };
        PendingIntent pi;
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP reuses an existing MainActivity by finishing the activities above it instead
        // of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE is available from Android 6.0 (M); older releases get no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pi = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE);
        } else {
            pi = PendingIntent.getActivity(this, 0, intent,
                    0);
        }
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager != null) {
            Notification.Builder notificationBuilder;
            // Channels exist from Android 8.0 (O). Creating a channel whose id is already
            // registered keeps its sound and vibration, so those settings take effect only the
            // first time.
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(
                        CHANNEL_ID, getResources().getString(R.string.fcm_channel_name),
                        NotificationManager.IMPORTANCE_DEFAULT
                );

                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(mVibratePattern);
                notificationChannel.setShowBadge(true);
                notificationChannel.canShowBadge();
                notificationChannel.setSound(mSound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                manager.createNotificationChannel(notificationChannel);
                notificationChannel.setDescription(s1);
                notificationBuilder = new Notification.Builder(this, CHANNEL_ID)
                        .setAutoCancel(true)
                        .setContentTitle(s2)
                        .setChannelId(CHANNEL_ID)
                        .setContentText(s1)
                        .setContentIntent(pi)
                        .setColor(androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.fcm_color))
                        .setSmallIcon(R.drawable.ic_fcm_icon)
                        .setWhen(id);

            } else {
                // Before Android 8.0 the sound is set on the notification itself; this path sets
                // no vibration or color.
                notificationBuilder = new Notification.Builder(this)
                        .setAutoCancel(true)
                        .setContentTitle(s2)
                        .setContentText(s1)
                        .setContentIntent(pi)
                        .setSmallIcon(R.drawable.ic_fcm_icon)
                        .setWhen(id)
                        .setSound(mSound);
            }
            // The fixed id 1 makes each new notification replace the one still shown from an
            // earlier message.
            manager.notify(1, notificationBuilder.build());
        }
    }
}
