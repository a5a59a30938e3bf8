package com.cyletec.internal;

/**
 * What stands between a sensor and its use: NONE when it can be used.
 */
public enum SensorAvailability {
    NONE,
    DISABLED,
    MISSING_PERMISSION,
    NOT_AVAILABLE
}
