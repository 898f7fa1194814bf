/*
 * Static helpers for layout and text, plus a lazily created singleton holding a size name that
 * adjusts integer sizes.
 */
package app.analysis;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.internal.ads.AppState;
import net.gallatia.biglotto.MyApp;
import net.gallatia.biglotto.R;

public final class UiHelper {
    public static final String TAG = AppPrefs.class.getName();
    public static final boolean DEBUG = AppState.F;
    public static UiHelper instance;

    public String size;

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static UiHelper getInstance() {
        if (instance == null) {
            instance = new UiHelper();
            if (DEBUG)
                Log.d(TAG, "Create new instance");
        }
        return (instance);
    }

    public static int computeColumnWidth(int numOfColumns, boolean includePadding) {
        int width;
        int columnSpacing = (int) MyApp.instance.getResources().getDimension(R.dimen.BallSpacing);
        WindowManager wm = (WindowManager) MyApp.instance.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        if (includePadding)
            ++numOfColumns;
        // Example: screen width 1080, spacing 10 and 6 columns with padding counted as 7 give
        // (1080 - 70) / 7 = 144 by integer division; 0 columns without padding divides by zero.
        width = (width - numOfColumns * columnSpacing) / numOfColumns;
        return (width);
    }

    public static void setHtmlText(TextView textView, String htmlText) {
        int currentApiVersion = Build.VERSION.SDK_INT;
        Spanned textSpanned;
        // API 24 and later use compact HTML mode; older versions use the single-argument
        // Html.fromHtml.
        if (currentApiVersion >= Build.VERSION_CODES.N)
            textSpanned
                    = androidx.core.text.HtmlCompat.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT);
        else
            textSpanned = Html.fromHtml(htmlText);

        textView.setText(textSpanned);
    }

    public final int adjustForSize(int size) {
        String sizeName = this.size;
        // size must be set first, since equals is called on it. Example: "large" turns 5 into 4,
        // "small" turns 5 into 6, and any other name returns 5.
        if (sizeName.equals("large")) {
            --size;
        } else if (sizeName.equals("small")) {
            ++size;
        }

        return size;
    }
}
