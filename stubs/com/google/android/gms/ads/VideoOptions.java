package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads VideoOptions; Builder's a is startMuted.
 */
public class VideoOptions {
    public final boolean startMuted;

    public VideoOptions(Builder builder) {
        this.startMuted = builder.a;
    }

    /** VideoOptions.Builder. */
    public static class Builder {
        public boolean a = true;
    }
}
