package t6;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Stand-in for Crashlytics' custom-keys save job: saves the keys if they changed since the last
 * save, and clears the queued-save slot.
 */
public final class g_2 implements Callable<Void> {
    public final h_2.a_2 keysMap;

    public g_2(h_2.a_2 keysMap) {
        this.keysMap = keysMap;
    }

    @Override
    public Void call() {
        keysMap.b.set(null);
        Map<String, String> keys;
        synchronized (keysMap) {
            if (!keysMap.a.isMarked()) {
                return null;
            }
            keys = keysMap.a.getReference().getKeys();
            keysMap.a.set(keysMap.a.getReference(), false);
        }
        keysMap.this$0.savedKeys = Collections.unmodifiableMap(keys);
        return null;
    }
}
