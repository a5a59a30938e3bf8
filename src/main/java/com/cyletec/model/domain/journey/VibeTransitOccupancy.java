package com.cyletec.model.domain.journey;

/**
 * Occupancy of a vehicle.
 */
public enum VibeTransitOccupancy {
    UNKNOWN,
    LOW,
    LOW_MEDIUM,
    MEDIUM,
    MEDIUM_HIGH,
    HIGH,
    VERY_HIGH
}
