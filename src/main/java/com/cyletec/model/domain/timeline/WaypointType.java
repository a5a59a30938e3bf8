package com.cyletec.model.domain.timeline;

/**
 * Kind of a timeline waypoint.
 */
public enum WaypointType {
    LOCATION,
    BE_IN,
    BE_OUT,
    CHECK_IN,
    CHECK_OUT,
    STATION_ARRIVAL,
    STATION_DEPARTURE,
    REALTIME_LOCALISATION,
    UNKNOWN
}
