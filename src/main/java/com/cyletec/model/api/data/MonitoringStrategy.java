package com.cyletec.model.api.data;

/**
 * How the SDK monitors the user.
 */
public enum MonitoringStrategy {
    NO_MONITORING,
    CONTINUOUS,
    CHECK_IN
}
