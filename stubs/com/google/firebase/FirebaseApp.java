package com.google.firebase;

import android.content.Context;

import app.trace.TracingRegistrar;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.Arrays;

/**
 * Stand-in for FirebaseApp: the default app, whose Firebase services (Crashlytics, Remote Config,
 * Messaging) live in a firebase-components ComponentRuntime, as in the real SDK, each factory
 * wrapped in a trace section by the app's TracingRegistrar. The real SDK sets
 * the default app up at process start; here getInstance() makes it on first use and initializeApp()
 * gives it the application context, which the services read when they are first asked for.
 */
public final class FirebaseApp {
    private static FirebaseApp instance;

    /** The application context, set by initializeApp(). */
    private Context applicationContext;
    private final ComponentRuntime runtime = ComponentRuntime.builder(Runnable::run)
            .addComponentRegistrar(() -> Arrays.asList(
                    Component.builder(FirebaseCrashlytics.class).name("fire-cls").factory(c -> new FirebaseCrashlytics()).build(),
                    Component.builder(RemoteConfigComponent.class).name("fire-rc")
                            .factory(c -> new RemoteConfigComponent(applicationContext)).build(),
                    Component.builder(FirebaseMessaging.class).name("fire-fcm")
                            .factory(c -> new FirebaseMessaging(applicationContext)).build()))
            .setProcessor(new TracingRegistrar())
            .build();

    private FirebaseApp() {
    }

    /** The default app. */
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }

    /**
     * Gives the default app the application context. Another application object
     * (a new process, or a new test) gets a new default app.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.applicationContext != null && instance.applicationContext != application) {
            instance = new FirebaseApp();
        }
        instance.applicationContext = application;
        return instance;
    }

    /** The app's instance of a Firebase service. */
    public <T> T get(Class<T> service) {
        return runtime.get(service);
    }
}
