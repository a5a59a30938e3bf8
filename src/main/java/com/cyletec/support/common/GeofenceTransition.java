package com.cyletec.support.common;

/**
 * Transition of a device through a geofence.
 */
public enum GeofenceTransition {
    ENTER(1),
    EXIT(2),
    DWELL(4);

    // The transition flag as the geofencing API's Geofence.GEOFENCE_TRANSITION_* constants give it.
    private final int value;

    GeofenceTransition(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
