package com.google.android.gms.internal.ads;

/**
 * Stand-in for one of the ad SDK's internal component parts:
 * the first input set on an xp0 builder.
 */
public class hp1 {
}
