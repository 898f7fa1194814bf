package t6;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for Crashlytics' user metadata: the custom keys (d) and the background worker (b)
 * that saves them.
 */
public final class h_2 {
    /** The background worker. */
    public final Worker b = new Worker();
    /** The custom keys. */
    public final a_2 d = new a_2(this);
    /** The custom keys as last saved. */
    public volatile Map<String, String> savedKeys = Collections.emptyMap();

    /**
     * The custom keys: the map, marked while it has changes not yet saved (a), and the save
     * queued (b).
     */
    public static final class a_2 {
        public final AtomicMarkableReference<b_2> a = new AtomicMarkableReference<>(new b_2(), false);
        public final AtomicReference<Callable<Void>> b = new AtomicReference<>();
        /** The user metadata these keys belong to. */
        public final h_2 this$0;

        a_2(h_2 owner) {
            this$0 = owner;
        }
    }

    /** Runs Crashlytics' background jobs one after another. */
    public static final class Worker {
        private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "Crashlytics background worker");
            thread.setDaemon(true);
            return thread;
        });

        /** submit */
        public void a(Callable<?> job) {
            executor.submit(job);
        }
    }
}
