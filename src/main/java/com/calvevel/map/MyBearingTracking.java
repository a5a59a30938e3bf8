package com.calvevel.map;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Defines modes of bearing tracking for the {@link MapController}
 */
public class MyBearingTracking {
    /**
     * Getting no user's bearing feedback
     */
    public static final int NONE = 0;
    /**
     * Compass mode - bearing feedback from the compass sensor
     */
    public static final int COMPASS = 1;
    /**
     * GPS mode - bearing feedback from the GPS
     */
    public static final int GPS = 2;

    /**
     * Defines modes of bearing tracking for the {@link MapController}
     */
    @IntDef({NONE, COMPASS, GPS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }
}
