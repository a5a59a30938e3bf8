package com.cyletec.model.domain.timeline;

/**
 * Kind of a timeline activity.
 */
public enum TimelineActivityType {
    WAYPOINT,
    JOURNEY_LEG,
    UNKNOWN
}
