package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads VideoController; only its nested VideoLifecycleCallbacks (whose
 * a() is told the video ended) is used.
 */
public class VideoController {
    /** VideoController.VideoLifecycleCallbacks. */
    public abstract static class VideoLifecycleCallbacks {
        public void a() {
        }
    }
}
