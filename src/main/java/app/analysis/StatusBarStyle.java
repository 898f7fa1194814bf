/*
 * Helper that turns on the light status bar appearance through a window's WindowInsetsController.
 */
package app.analysis;

import android.view.WindowInsetsController;

public final class StatusBarStyle {
    static void setLightStatusBar(WindowInsetsController windowInsetsController) {
        // 8: light status bar appearance
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }
}
