package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK's builder preconditions: d(reference, type) fails when a required input
 * of that type was not set.
 */
public final class p2_2 {
    private p2_2() {
    }

    public static <T> void d(T reference, Class<T> type) {
        if (reference == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }
}
