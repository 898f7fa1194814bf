/*
 * Calling it only assigns the given settings to the remote config.
 */
package com.google.firebase.remoteconfig;

import java.util.concurrent.Callable;

/**
 * Stand-in for Remote Config's set-settings job: puts the settings in force.
 */
public final class SetConfigSettingsJob implements Callable<Void> {
    public final FirebaseRemoteConfig remoteConfig;
    public final FirebaseRemoteConfigSettings settings;

    public SetConfigSettingsJob(FirebaseRemoteConfig remoteConfig, FirebaseRemoteConfigSettings settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.settings = settings;
        return null;
    }
}
