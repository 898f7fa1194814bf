/*
 * Full-screen ad callback that, when m() runs, resets the owning AppOpenManager's ad state and
 * starts another fetch.
 */
package app.analysis;

import net.gallatia.biglotto.AppOpenManager;

public final class AppOpenDismissCallback
        extends com.google.android.gms.ads.FullScreenContentCallback {
    public final AppOpenManager appOpenManager;

    public AppOpenDismissCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public final void m() {
        // Forget the shown ad and load the next one
        this.appOpenManager.appOpenAd = null;
        // isShowingAd is static, so this clears it for every AppOpenManager at once.
        AppOpenManager.isShowingAd = false;
        this.appOpenManager.fetchAd2();
    }
}
