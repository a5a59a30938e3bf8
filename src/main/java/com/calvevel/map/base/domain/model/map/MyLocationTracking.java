/*
 * Defines integer constants for two location tracking modes, none and follow, plus a Mode
 * annotation kept only in source.
 */
package com.calvevel.map.base.domain.model.map;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MyLocationTracking {
    /**
     * Tracking is disabled.
     */
    public static final int TRACKING_NONE = 0;
    /**
     * Any value other than TRACKING_NONE in this class, here 1.
     */
    public static final int TRACKING_FOLLOW = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }
}
