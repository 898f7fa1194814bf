package g8;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Remote Config's component: one FirebaseRemoteConfig per namespace.
 */
public final class p_2 {
    private final Context context;
    private final Map<String, f_2> configs = new HashMap<>();

    public p_2(Context context) {
        this.context = context;
    }

    /** get: the Remote Config of a namespace. */
    public synchronized f_2 b(String namespace) {
        f_2 config = configs.get(namespace);
        if (config == null) {
            config = new f_2(context);
            configs.put(namespace, config);
        }
        return config;
    }
}
