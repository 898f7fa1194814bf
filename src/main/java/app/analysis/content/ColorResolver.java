package app.analysis.content;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Resolves color resources for the current theme.
 */
public final class ColorResolver {
    private ColorResolver() {
    }

    public static int resolve(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
