package com.elrotor.domain.map.model;

import org.jetbrains.annotations.NotNull;

/**
 * Constant: default zoom [CameraZoom.DEFAULT_ALTITUDE] altitude is 16
 * When your are in arrival state, altitude is [CameraZoom.ZOOM_ARRIVAL_ALTITUDE]
 * When your are in departure state, altitude is [CameraZoom.ZOOM_DEPARTURE_ALTITUDE]
 */
public final class CameraZoom {

    @NotNull
    public static final CameraZoom INSTANCE = new CameraZoom();
    /**
     * Arrival and zoom-out share 15.0, and departure and default share 16.0; each is its own
     * constant, so changing one leaves the other alone.
     */
    public static final double ZOOM_ARRIVAL_ALTITUDE = 15.0;
    public static final double ZOOM_DEPARTURE_ALTITUDE = 16.0;
    public static final double ZOOM_OUT_ALTITUDE = 15.0;
    public static final double ZOOM_IN_ALTITUDE = 18.0;
    public static final double DEFAULT_ALTITUDE = 16.0;

    private CameraZoom() {
    }
}
