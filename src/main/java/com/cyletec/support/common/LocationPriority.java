package com.cyletec.support.common;

/**
 * Priority of a location request.
 */
public enum LocationPriority {
    HIGH_ACCURACY,
    PASSIVE
}
