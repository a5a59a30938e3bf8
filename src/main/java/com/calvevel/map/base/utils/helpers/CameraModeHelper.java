/*
 * Every method takes and returns CameraMode int constants. Methods that change one part keep the
 * other part where a matching mode exists.
 */
package com.calvevel.map.base.utils.helpers;

import org.maplibre.android.location.modes.CameraMode;

/**
 * Splits a MapLibre camera mode into its tracking part (camera follows the location) and its
 * bearing part (none, compass or GPS), and builds a mode back from the two.
 */
public final class CameraModeHelper {

    private CameraModeHelper() {
    }

    public static boolean isTracking(int cameraMode) {
        // TRACKING_GPS_NORTH counts as tracking, but neither bearing check matches it.
        return cameraMode == CameraMode.TRACKING
                || cameraMode == CameraMode.TRACKING_COMPASS
                || cameraMode == CameraMode.TRACKING_GPS
                || cameraMode == CameraMode.TRACKING_GPS_NORTH;
    }

    public static boolean isBearingWithCompassMode(int cameraMode) {
        return cameraMode == CameraMode.NONE_COMPASS || cameraMode == CameraMode.TRACKING_COMPASS;
    }

    public static boolean isBearingWithGPSMode(int cameraMode) {
        return cameraMode == CameraMode.NONE_GPS || cameraMode == CameraMode.TRACKING_GPS;
    }

    public static boolean hasTrackingChanged(int oldCameraMode, int newCameraMode) {
        // True only when exactly one of the two modes tracks. For example, NONE to NONE_GPS is no
        // change.
        return isTracking(oldCameraMode) != isTracking(newCameraMode);
    }

    public static int getCameraModeWithTracking(int cameraMode) {
        // The compass or GPS bearing is kept, so NONE_COMPASS becomes TRACKING_COMPASS. Other
        // tracking modes, TRACKING_GPS_NORTH included, come back unchanged; the rest become
        // TRACKING.
        if (isBearingWithCompassMode(cameraMode)) {
            return CameraMode.TRACKING_COMPASS;
        } else if (isBearingWithGPSMode(cameraMode)) {
            return CameraMode.TRACKING_GPS;
        }
        return isTracking(cameraMode) ? cameraMode : CameraMode.TRACKING;
    }

    public static int getCameraModeWithoutTracking(int cameraMode) {
        if (isBearingWithCompassMode(cameraMode)) {
            return CameraMode.NONE_COMPASS;
        } else if (isBearingWithGPSMode(cameraMode)) {
            return CameraMode.NONE_GPS;
        }
        // Any mode without a compass or GPS bearing, TRACKING_GPS_NORTH included, becomes NONE.
        return CameraMode.NONE;
    }

    public static int getCameraModeWithBearing(int cameraMode, boolean fromCompassBearing) {
        if (isTracking(cameraMode)) {
            // Tracking is kept and the bearing replaced: TRACKING_GPS_NORTH with
            // fromCompassBearing false gives TRACKING_GPS.
            return fromCompassBearing ? CameraMode.TRACKING_COMPASS : CameraMode.TRACKING_GPS;
        }
        return fromCompassBearing ? CameraMode.NONE_COMPASS : CameraMode.NONE_GPS;
    }

    public static int getCameraModeWithoutBearing(int cameraMode) {
        // TRACKING_COMPASS gives TRACKING, and NONE_GPS gives NONE.
        return isTracking(cameraMode) ? CameraMode.TRACKING : CameraMode.NONE;
    }
}
