package com.google.android.gms.internal.ads;

/**
 * Stand-in for one of the ad SDK's internal components, handed to a wh0 when it is built.
 */
public class z3_2 {
}
