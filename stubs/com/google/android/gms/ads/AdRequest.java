package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads AdRequest. a is the request data the SDK sends (g3.k2_2).
 */
public class AdRequest {
    public final g3.k2_2 a;

    public AdRequest(Builder builder) {
        this.a = new g3.k2_2();
    }

    /** AdRequest.Builder. */
    public static class Builder {
    }
}
