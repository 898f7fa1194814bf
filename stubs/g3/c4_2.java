package g3;

import android.content.Context;

/**
 * Stand-in for the ad SDK's request parcel: a(context, data) makes it from an AdRequest's data.
 */
public class c4_2 {
    public final Context context;
    public final k2_2 data;

    public c4_2(Context context, k2_2 data) {
        this.context = context;
        this.data = data;
    }

    public static c4_2 a(Context context, k2_2 data) {
        return new c4_2(context, data);
    }
}
