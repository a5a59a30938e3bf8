/*
 * Converts speeds between metres per second and kilometres per hour.
 */
package com.elrotor.domain.utils;

public final class DistanceUtilsKt {
    /**
     * 1 m/s is 3.6 km/h, so 10 m/s gives 36 km/h.
     */
    private static final float MS_TO_KMH = (3.6F);

    public static final float toKmH(float metersPerSecond) {
        return metersPerSecond * MS_TO_KMH;
    }

    public static final float toMs(float kilometersPerHour) {
        return kilometersPerHour / MS_TO_KMH;
    }
}
