package com.google.firebase.remoteconfig;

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
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

/**
 * Stand-in for FirebaseRemoteConfig: a fetch reads the values as one JSON object from
 * FETCH_URL (where the real SDK asks the Remote Config servers); activate puts fetched values in
 * force; a string value comes from the active values, else the defaults, else "".
 */
public final class FirebaseRemoteConfig {
    public static final String FETCH_URL = "https://apps.example/android/biglotto/remote_config.json";

    /** The application context. */
    public final Context context;
    /** Runs the settings, fetch and activate jobs one after another. */
    public final Executor executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "Firebase Remote Config");
        thread.setDaemon(true);
        return thread;
    });
    /** The values last fetched. */
    public final ConfigCacheClient fetchedConfigsCache = new ConfigCacheClient();
    /** The values in force. */
    public final ConfigCacheClient activatedConfigsCache = new ConfigCacheClient();
    /** The defaults. */
    public final ConfigCacheClient defaultConfigsCache = new ConfigCacheClient();
    /** The settings in force. */
    volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings(new FirebaseRemoteConfigSettings.Builder());

    FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /** True when fetched values were put in force. */
    public Task<Boolean> fetchAndActivate() {
        return fetch().onSuccessTask(executor, unused -> activate());
    }

    /**
     * Reads the values from FETCH_URL, unless the last fetch is younger than the minimum
     * fetch interval.
     */
    public Task<Void> fetch() {
        return Tasks.call(executor, () -> {
            ConfigContainer last = fetchedConfigsCache.getBlocking();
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
            fetchedConfigsCache.put(new ConfigContainer(values, new Date(), new JSONArray(), new JSONObject()));
            return null;
        });
    }

    /** Puts the fetched values in force; true when they were newer than those in force. */
    public Task<Boolean> activate() {
        return Tasks.call(executor, () -> {
            ConfigContainer fetched = fetchedConfigsCache.getBlocking();
            ConfigContainer active = activatedConfigsCache.getBlocking();
            if (fetched == null || active != null && !fetched.fetchTime.after(active.fetchTime)) {
                return false;
            }
            activatedConfigsCache.put(fetched);
            return true;
        });
    }

    public String getString(String key) {
        for (ConfigCacheClient cache : new ConfigCacheClient[]{activatedConfigsCache, defaultConfigsCache}) {
            ConfigContainer container = cache.getBlocking();
            if (container != null && container.configsJson.has(key)) {
                return container.configsJson.optString(key);
            }
        }
        return "";
    }
}
