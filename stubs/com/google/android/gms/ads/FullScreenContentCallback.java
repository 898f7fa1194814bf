package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads FullScreenContentCallback: told what happens to a full-screen ad
 * once show is called. m() dismissed, o() failed to show, q() shown.
 */
public abstract class FullScreenContentCallback {
    public void m() {
    }

    public void o() {
    }

    public void q() {
    }
}
