package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

/**
 * Stand-in for FirebaseCrashlytics: keeps the custom keys the app sets (in the user metadata) and
 * whether collection is enabled. Nothing is sent anywhere.
 */
public final class FirebaseCrashlytics {
    /** The Crashlytics core. */
    public final CrashlyticsCore core = new CrashlyticsCore();
    /** Whether crash reports would be collected. */
    public volatile boolean collectionEnabled = true;

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    /** Crashlytics core: holds the controller. */
    public static final class CrashlyticsCore {
        public final CrashlyticsController controller = new CrashlyticsController();
    }

    /** Crashlytics controller: holds the user metadata. */
    public static final class CrashlyticsController {
        public final UserMetadata userMetadata = new UserMetadata();
    }
}
