package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's handler on the main thread.
 */
public class xx1 extends Handler {
    public xx1() {
        super(Looper.getMainLooper());
    }
}
