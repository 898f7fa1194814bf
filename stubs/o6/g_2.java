package o6;

/**
 * Stand-in for FirebaseCrashlytics: keeps the custom keys the app sets (in a.g.d, the user
 * metadata) and whether collection is enabled. Nothing is sent anywhere.
 */
public final class g_2 {
    /** The Crashlytics core. */
    public final Core a = new Core();
    /** Whether crash reports would be collected. */
    public volatile boolean collectionEnabled = true;

    /** setCrashlyticsCollectionEnabled */
    public void a(boolean enabled) {
        collectionEnabled = enabled;
    }

    /** Crashlytics core: holds the controller. */
    public static final class Core {
        public final Controller g = new Controller();
    }

    /** Crashlytics controller: holds the user metadata. */
    public static final class Controller {
        public final t6.h_2 d = new t6.h_2();
    }
}
