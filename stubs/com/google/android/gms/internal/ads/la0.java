package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK's client utilities holder: b is its main-thread handler.
 */
public final class la0 {
    public static final xx1 b = new xx1();

    private la0() {
    }
}
