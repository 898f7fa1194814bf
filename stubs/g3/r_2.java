package g3;

import com.google.android.gms.internal.ads.qr;

/**
 * Stand-in for the ad SDK's client singletons: d is the instance, c its flag registry.
 */
public class r_2 {
    public static final r_2 d = new r_2();

    public final qr c = new qr();
}
