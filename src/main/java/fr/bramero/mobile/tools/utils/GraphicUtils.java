package fr.bramero.mobile.tools.utils;

import android.content.res.Resources;

/** Screen measures. */
public final class GraphicUtils {

    private GraphicUtils() {
    }

    /** dp in pixels on this screen, rounded. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
