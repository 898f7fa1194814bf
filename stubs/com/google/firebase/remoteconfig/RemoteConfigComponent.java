package com.google.firebase.remoteconfig;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Remote Config's component: one FirebaseRemoteConfig per namespace.
 */
public final class RemoteConfigComponent {
    private final Context context;
    private final Map<String, FirebaseRemoteConfig> configs = new HashMap<>();

    public RemoteConfigComponent(Context context) {
        this.context = context;
    }

    /** The Remote Config of a namespace. */
    public synchronized FirebaseRemoteConfig get(String namespace) {
        FirebaseRemoteConfig config = configs.get(namespace);
        if (config == null) {
            config = new FirebaseRemoteConfig(context);
            configs.put(namespace, config);
        }
        return config;
    }
}
