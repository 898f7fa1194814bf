package com.google.android.gms.internal.ads;

import net.gallatia.biglotto.R;

/**
 * Maps a ball type to the drawable of its ball: "SPEC" is the special ball, any other type the
 * normal ball.
 */
public final class ri0 {
    private static final ri0 INSTANCE = new ri0();

    public static ri0 a() {
        return INSTANCE;
    }

    public final int b(String type) {
        return "SPEC".equals(type) ? R.drawable.ball_spec : R.drawable.ball_a;
    }
}
