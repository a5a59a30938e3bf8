package com.cyletec.support.common;

/**
 * Transition of a device through a geofence.
 */
public enum GeofenceTransition {
    ENTER,
    EXIT,
    DWELL
}
