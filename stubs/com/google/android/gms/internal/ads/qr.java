package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's flag registry: b(context) readies the flags (nothing to fetch here),
 * a(flag) reads one, B8 says whether app-open ads load on a background thread.
 */
public class qr {
    public static final gr B8 = new gr(Boolean.FALSE);

    public static void b(Context context) {
    }

    public Object a(gr flag) {
        return flag.d();
    }
}
