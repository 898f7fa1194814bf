package com.google.android.gms.internal.ads;

import net.gallatia.biglotto.R;

/**
 * Maps a ball type to the drawable of its ball: "SPEC" is the special ball, any other type the
 * normal ball.
 */
public final class BallDrawables {
    private static final BallDrawables INSTANCE = new BallDrawables();

    public static BallDrawables a() {
        return INSTANCE;
    }

    public final int b(String type) {
        return "SPEC".equals(type) ? R.drawable.ball_spec : R.drawable.ball_a;
    }
}
