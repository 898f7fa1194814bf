package app.analysis;

import android.view.WindowInsetsController;

public final class LightStatusBarHelper {
    // Clears the light status bar appearance flag (8).
    public static void setLightStatusBar(WindowInsetsController windowInsetsController) {
        // A zero value under mask 8 clears only that bit, and other appearance bits stay as they
        // were.
        windowInsetsController.setSystemBarsAppearance(0, 8);
    }
}
