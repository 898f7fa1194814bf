package com.google.android.gms.internal.ads;

/**
 * Stand-in for one of the ad SDK's internal component parts:
 * the parent component the built wh0 belongs to.
 */
public class th0 {
}
