package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads MobileAds (the SDK entry point; a, b and c are the app's shortened
 * names). Without the SDK no ad is served: every load in this stand-in answers "no fill"
 * unless a test has switched {@link #loadsSucceed} on.
 */
public final class MobileAds {
    /** Test hook, not in the SDK: while true, every ad load fills; false by default. */
    public static boolean loadsSucceed;

    /** The application context given to a(Context), or null before. */
    public static Context context;
    /** The request configuration set with setRequestConfiguration, or null. */
    public static RequestConfiguration requestConfiguration;

    private MobileAds() {
    }

    /** initialize(Context): keeps the application context. */
    public static void a(Context context) {
        MobileAds.context = context.getApplicationContext();
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    /** The first of two parameterless set-up calls MyApp makes; nothing to do without the SDK. */
    public static void c() {
    }

    /** The second of two parameterless set-up calls MyApp makes; nothing to do without the SDK. */
    public static void b() {
    }
}
