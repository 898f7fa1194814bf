package com.google.android.gms.internal.ads;

/**
 * Stand-in for a builder of one of the ad SDK's internal components: a(hp1), b(ko1), c(ft0) and
 * d(aq0) set its four inputs, e() builds the component (a wh0).
 */
public interface xp0 {
    xp0 a(hp1 second);

    xp0 b(ko1 third);

    xp0 c(ft0 fourth);

    xp0 d(aq0 fifth);

    Object e();
}
