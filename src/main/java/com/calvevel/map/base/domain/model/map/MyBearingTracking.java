/*
 * Defines integer constants for three bearing tracking modes, none, compass and GPS, plus a Mode
 * annotation kept only in source.
 */
package com.calvevel.map.base.domain.model.map;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MyBearingTracking {
    public static final int NONE = 0;
    public static final int COMPASS = 1;
    public static final int GPS = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }
}
