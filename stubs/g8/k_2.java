package g8;

/**
 * Stand-in for FirebaseRemoteConfigSettings: the minimum time between two fetches.
 */
public final class k_2 {
    public final long minimumFetchIntervalInSeconds;

    public k_2(a_2 builder) {
        minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    /** FirebaseRemoteConfigSettings.Builder */
    public static final class a_2 {
        /** Twelve hours unless set, as in the real SDK. */
        private long minimumFetchIntervalInSeconds = 12 * 60 * 60;

        /** setMinimumFetchIntervalInSeconds */
        public a_2 a(long seconds) {
            minimumFetchIntervalInSeconds = seconds;
            return this;
        }
    }
}
