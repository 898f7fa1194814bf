package f6;

import android.content.Context;

import app.trace.TracingRegistrar;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Arrays;

/**
 * Stand-in for FirebaseApp: the default app, whose Firebase services (Crashlytics, Remote Config,
 * Messaging) live in a firebase-components ComponentRuntime, as in the real SDK, each factory
 * wrapped in a trace section by the app's TracingRegistrar. The real SDK sets
 * the default app up at process start; here c() makes it on first use and f() gives it the
 * application context, which the services read when they are first asked for.
 */
public final class e_2 {
    private static e_2 instance;

    /** The application context, set by f(). */
    public Context a;
    private final ComponentRuntime runtime = ComponentRuntime.builder(Runnable::run)
            .addComponentRegistrar(() -> Arrays.asList(
                    Component.builder(o6.g_2.class).name("fire-cls").factory(c -> new o6.g_2()).build(),
                    Component.builder(g8.p_2.class).name("fire-rc").factory(c -> new g8.p_2(a)).build(),
                    Component.builder(FirebaseMessaging.class).name("fire-fcm")
                            .factory(c -> new FirebaseMessaging(a)).build()))
            .setProcessor(new TracingRegistrar())
            .build();

    private e_2() {
    }

    /** getInstance: the default app. */
    public static synchronized e_2 c() {
        if (instance == null) {
            instance = new e_2();
        }
        return instance;
    }

    /**
     * initializeApp: gives the default app the application context. Another application object
     * (a new process, or a new test) gets a new default app.
     */
    public static synchronized e_2 f(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.a != null && instance.a != application) {
            instance = new e_2();
        }
        instance.a = application;
        return instance;
    }

    /** get: the app's instance of a Firebase service. */
    public <T> T b(Class<T> service) {
        return runtime.get(service);
    }
}
