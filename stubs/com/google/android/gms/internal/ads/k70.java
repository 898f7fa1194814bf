package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK's reward item: W1() the amount, i() the type.
 */
public class k70 {
    public final int amount;
    public final String type;

    public k70(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    public int W1() {
        return amount;
    }

    public String i() {
        return type;
    }
}
