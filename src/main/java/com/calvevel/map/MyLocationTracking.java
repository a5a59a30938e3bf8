package com.calvevel.map;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Defines modes of my location tracking for the {@link MapController}
 */
public class MyLocationTracking {
    /**
     * No tracking
     */
    public static final int TRACKING_NONE = 0;
    /**
     * Follow location pointer
     */
    public static final int TRACKING_FOLLOW = 1;

    /**
     * Defines modes of my location tracking for the {@link MapController}
     */
    @IntDef({TRACKING_NONE, TRACKING_FOLLOW})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }
}
