package c0;

import java.util.Arrays;

import net.gallatia.biglotto.R;

/**
 * Font styles: the FONT_STYLE setting's name, its number, and the theme style that applies it.
 */
public final class ScreenSizeHelper {
    /** FONT_STYLE names, by number. */
    public static final String[] names = {"Small", "Medium", "Large"};
    /** Theme styles, by number. */
    public static final int[] styles = {R.style.FontStyle_Small, R.style.FontStyle_Medium, R.style.FontStyle_Large};

    private ScreenSizeHelper() {
    }

    /** The number of a font style name; an unknown name counts as Medium. */
    public static int f(String name) {
        int fontStyle = Arrays.asList(names).indexOf(name);
        return fontStyle < 0 ? 1 : fontStyle;
    }

    /** The name of a font style number. */
    public static String e(int fontStyle) {
        return names[fontStyle];
    }

    /** The theme style of a font style number. */
    public static int getThemeStyle(int fontStyle) {
        return styles[fontStyle];
    }
}
