package com.cyletec.support.common;

/**
 * Priority of a location request.
 */
public enum LocationPriority {
    HIGH_ACCURACY,
    BALANCED_POWER_ACCURACY,
    LOW_POWER,
    PASSIVE
}
