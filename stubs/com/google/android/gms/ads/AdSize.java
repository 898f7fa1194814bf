package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads AdSize: width and height in dp. d marks an anchored adaptive
 * banner size.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize INVALID = new AdSize(0, 0);

    public final int width;
    public final int height;
    public boolean d;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
