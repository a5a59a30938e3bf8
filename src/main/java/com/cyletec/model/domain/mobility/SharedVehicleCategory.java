package com.cyletec.model.domain.mobility;

/**
 * Category of a shared vehicle.
 */
public enum SharedVehicleCategory {
    UNKNOWN
}
