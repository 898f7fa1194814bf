package com.google.android.gms.internal.ads;

/**
 * String helper the ball labels are built with: b(prefix, number) is the prefix followed by the
 * number, e.g. b("00", 7) is "007".
 */
public final class ma1 {
    private ma1() {
    }

    public static String b(String prefix, int number) {
        return prefix + number;
    }
}
