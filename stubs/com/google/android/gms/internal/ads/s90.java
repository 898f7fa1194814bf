package com.google.android.gms.internal.ads;

/**
 * Stand-in for one of the ad SDK's internal component parts:
 * a module the built wh0 is made with.
 */
public class s90 {
}
