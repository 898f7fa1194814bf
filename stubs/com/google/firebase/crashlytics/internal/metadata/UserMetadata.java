package com.google.firebase.crashlytics.internal.metadata;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for Crashlytics' user metadata: the custom keys and the background worker that saves
 * them.
 */
public final class UserMetadata {
    /** The background worker. */
    public final CrashlyticsBackgroundWorker backgroundWorker = new CrashlyticsBackgroundWorker();
    /** The custom keys. */
    public final SerializeableKeysMap customKeys = new SerializeableKeysMap(this);
    /** The custom keys as last saved. */
    public volatile Map<String, String> savedKeys = Collections.emptyMap();

    /**
     * The custom keys: the map, marked while it has changes not yet saved, and the save queued.
     */
    public static final class SerializeableKeysMap {
        public final AtomicMarkableReference<KeysMap> map = new AtomicMarkableReference<>(new KeysMap(), false);
        public final AtomicReference<Callable<Void>> queuedSerializer = new AtomicReference<>();
        /** The user metadata these keys belong to. */
        public final UserMetadata userMetadata;

        SerializeableKeysMap(UserMetadata owner) {
            userMetadata = owner;
        }
    }

    /** Runs Crashlytics' background jobs one after another. */
    public static final class CrashlyticsBackgroundWorker {
        private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "Crashlytics background worker");
            thread.setDaemon(true);
            return thread;
        });

        public void submit(Callable<?> job) {
            executor.submit(job);
        }
    }
}
