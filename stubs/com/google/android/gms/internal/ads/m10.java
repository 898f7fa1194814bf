package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK's mediation adapter creator; the stand-in has no adapters.
 */
public class m10 {
}
