package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads LoadAdError: why an ad did not load.
 */
public class LoadAdError {
    public final String message;
    /** The response the failure came with; null when no ad was served. */
    public final String responseInfo;

    public LoadAdError(String message, String responseInfo) {
        this.message = message;
        this.responseInfo = responseInfo;
    }

    /** The error every load gets when no ad is served; not in the SDK. */
    public static LoadAdError noFill() {
        return new LoadAdError("No fill.", null);
    }

    @Override
    public String toString() {
        return "LoadAdError: " + message;
    }
}
