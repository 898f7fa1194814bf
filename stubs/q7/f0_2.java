package q7;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import java.util.Map;

/**
 * Stand-in for Firebase Cloud Messaging's RemoteMessage: a message as delivered, one bundle of
 * "from", the data keys, and the notification's "gcm.notification.title" and
 * "gcm.notification.body".
 */
public final class f0_2 {
    /** The message as delivered. */
    public final Bundle q;

    public f0_2(Bundle bundle) {
        q = bundle;
    }

    /** getData: the data payload, without the keys FCM itself adds. */
    public Map<String, String> B() {
        Map<String, String> data = new ArrayMap<>();
        for (String key : q.keySet()) {
            Object value = q.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /** getNotification: the notification payload, or null without one. */
    public Notification C() {
        String title = q.getString("gcm.notification.title");
        String body = q.getString("gcm.notification.body");
        return title == null && body == null ? null : new Notification(title, body);
    }

    /** RemoteMessage.Notification */
    public static final class Notification {
        /** The title. */
        public final String a;
        /** The body. */
        public final String b;

        Notification(String title, String body) {
            a = title;
            b = body;
        }
    }
}
