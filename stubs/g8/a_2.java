package g8;

import java.util.concurrent.Callable;

/**
 * Stand-in for Remote Config's set-settings job: puts the settings in force.
 */
public final class a_2 implements Callable<Void> {
    public final f_2 remoteConfig;
    public final k_2 settings;

    public a_2(f_2 remoteConfig, k_2 settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.settings = settings;
        return null;
    }
}
