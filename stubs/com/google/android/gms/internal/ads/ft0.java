package com.google.android.gms.internal.ads;

/**
 * Stand-in for one of the ad SDK's internal component parts:
 * the ad configuration the built wh0 is made for.
 */
public class ft0 {
}
