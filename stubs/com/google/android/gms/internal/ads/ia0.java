package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the ad SDK's executors: b is the background executor.
 */
public final class ia0 {
    public static final Executor b = Executors.newCachedThreadPool();

    private ia0() {
    }
}
