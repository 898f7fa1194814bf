package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

/**
 * Stand-in for Firebase Cloud Messaging's entry point: gives this install's registration token
 * (made once and kept in the app's private storage, where the real SDK gets one from the FCM
 * servers) and records the topics subscribed to.
 */
public class FirebaseMessaging {
    /** The legacy instance-id service, set only where one is present; never here. */
    public FirebaseInstanceIdInternal iid;
    /** Runs the token requests. */
    public final Executor initExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "Firebase-Messaging-Init");
        thread.setDaemon(true);
        return thread;
    });
    /** Completes with this instance, which subscribes to topics. */
    public final Task<FirebaseMessaging> topicsSubscriberTask = Tasks.forResult(this);
    /** The topics subscribed to, in order. */
    public final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<>());
    private final Context context;

    public FirebaseMessaging(Context context) {
        this.context = context;
    }

    /** The messaging service of an app. */
    public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
        return app.get(FirebaseMessaging.class);
    }

    /** The messaging service of the default app. */
    public static synchronized FirebaseMessaging getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    /** This install's token, made on first use. */
    public synchronized String blockingGetToken() {
        SharedPreferences store = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        String token = store.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            store.edit().putString("token", token).commit();
        }
        return token;
    }
}
