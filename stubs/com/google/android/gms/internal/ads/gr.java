package com.google.android.gms.internal.ads;

/**
 * Stand-in for one of the ad SDK's feature flags: d() is its value, which in the stand-in stays
 * the default, as no flags are fetched.
 */
public class gr {
    public final Object value;

    public gr(Object defaultValue) {
        this.value = defaultValue;
    }

    public Object d() {
        return value;
    }
}
