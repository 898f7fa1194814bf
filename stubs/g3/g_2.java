package g3;

import android.content.Context;

import com.google.android.gms.internal.ads.m10;

/**
 * Stand-in for the ad SDK's task that makes an ad manager for one ad unit: d(context, remote)
 * returns the k0_2 manager.
 */
public class g_2 {
    public final n clientFactory;
    public final Context context;
    public final d4_2 adSize;
    public final String adUnitId;
    public final m10 adapterCreator;

    public g_2(n clientFactory, Context context, d4_2 adSize, String adUnitId, m10 adapterCreator) {
        this.clientFactory = clientFactory;
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.adapterCreator = adapterCreator;
    }

    public Object d(Context context, boolean remote) {
        return new k0_2(adUnitId);
    }
}
