package g8;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import h8.ConfigCache;

/**
 * Stand-in for FirebaseRemoteConfig: a fetch reads the values as one JSON object from
 * FETCH_URL (where the real SDK asks the Remote Config servers); activate puts fetched values in
 * force; a string value comes from the active values, else the defaults, else "".
 */
public final class f_2 {
    public static final String FETCH_URL = "https://apps.example/android/biglotto/remote_config.json";

    /** The application context. */
    public final Context a;
    /** Runs the settings, fetch and activate jobs one after another. */
    public final Executor c = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "Firebase Remote Config");
        thread.setDaemon(true);
        return thread;
    });
    /** The values last fetched. */
    public final ConfigCache d = new ConfigCache();
    /** The values in force. */
    public final ConfigCache e = new ConfigCache();
    /** The defaults. */
    public final ConfigCache f = new ConfigCache();
    /** The settings in force. */
    volatile k_2 settings = new k_2(new k_2.a_2());

    f_2(Context context) {
        a = context;
    }

    /** fetchAndActivate: true when fetched values were put in force. */
    public Task<Boolean> b() {
        return fetch().onSuccessTask(c, unused -> a());
    }

    /**
     * fetch: reads the values from FETCH_URL, unless the last fetch is younger than the minimum
     * fetch interval.
     */
    public Task<Void> fetch() {
        return Tasks.call(c, () -> {
            h8.e_2 last = d.get();
            long interval = settings.minimumFetchIntervalInSeconds * 1000L;
            if (last != null && System.currentTimeMillis() - last.fetchTime.getTime() < interval) {
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = new URL(FETCH_URL).openStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            JSONObject values = new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
            d.d(new h8.e_2(values, new Date(), new JSONArray(), new JSONObject()));
            return null;
        });
    }

    /** activate: puts the fetched values in force; true when they were newer than those in force. */
    public Task<Boolean> a() {
        return Tasks.call(c, () -> {
            h8.e_2 fetched = d.get();
            h8.e_2 active = e.get();
            if (fetched == null || active != null && !fetched.fetchTime.after(active.fetchTime)) {
                return false;
            }
            e.d(fetched);
            return true;
        });
    }

    /** getString */
    public String d(String key) {
        for (ConfigCache cache : new ConfigCache[]{e, f}) {
            h8.e_2 container = cache.get();
            if (container != null && container.configs.has(key)) {
                return container.configs.optString(key);
            }
        }
        return "";
    }
}
