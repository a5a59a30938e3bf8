package com.cyletec.model.domain.mobility;

/**
 * Fuel of a shared vehicle.
 */
public enum FuelType {
    UNKNOWN
}
