package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK's group of loading flags: d says whether loads may move to a background
 * executor.
 */
public final class zs {
    public static final gr d = new gr(Boolean.FALSE);

    private zs() {
    }
}
