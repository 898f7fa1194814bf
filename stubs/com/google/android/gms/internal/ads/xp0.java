package com.google.android.gms.internal.ads;

/**
 * Stand-in for a builder of one of the ad SDK's internal components: a(hp1) and b(ko1) set its two
 * inputs, e() builds the component (a wh0).
 */
public interface xp0 {
    xp0 a(hp1 second);

    xp0 b(ko1 third);

    Object e();
}
