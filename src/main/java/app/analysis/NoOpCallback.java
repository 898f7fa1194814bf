/*
 * Video lifecycle callback whose single overridden hook does nothing.
 */
package app.analysis;

import com.google.android.gms.ads.VideoController;

public final class NoOpCallback extends VideoController.VideoLifecycleCallbacks {
    @Override
    public final void a() {
    }
}
