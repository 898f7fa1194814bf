package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK's native ad options parcel (NativeAdOptions as sent to the SDK). Only
 * the video options are kept; the stand-in serves no images or AdChoices.
 */
public class bu {
    public final g3.s3_2 videoOptions;

    public bu(int version, boolean returnUrlsForImageAssets, int imageOrientation,
            boolean requestMultipleImages, int adChoicesPlacement, g3.s3_2 videoOptions,
            boolean customMuteThisAdRequested, int mediaAspectRatio, int swipeGestureDirection,
            boolean customClickGestureRequested) {
        this.videoOptions = videoOptions;
    }
}
