/*
 * Reads a view's position on screen, in pixels, through View.getLocationOnScreen.
 */
package com.calvevel.map.base.utils;

import android.view.View;


public final class MapUtils {

    /**
     * Returns the x position of the view on screen.
     */
    public static float getX(View view) {
        final int[] location = new int[2];
        // getLocationOnScreen fills index 0 with x and index 1 with y, as whole pixels.
        view.getLocationOnScreen(location);
        return location[0];
    }

    public static float getY(View view) {
        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    private MapUtils() {
    }
}
