package com.cyletec.model.domain.parking;

/**
 * Availability of a car park.
 */
public enum Availability {
    UNKNOWN
}
