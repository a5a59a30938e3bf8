package com.cyletec.model.domain.journey;

/**
 * How a journey is scheduled.
 */
public enum SchedulingType {
    TIMESTAMP,
    LOCAL_TIME,
    TIME_WINDOW
}
