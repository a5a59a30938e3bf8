package com.cyletec.model.domain.context;

/**
 * Where a time stands against its schedule.
 */
public enum TimeState {
    EARLY,
    ON_TIME,
    LATE,
    EXCLUDE_BECAUSE_TOO_FAR_FROM_CURRENT_DATE
}
