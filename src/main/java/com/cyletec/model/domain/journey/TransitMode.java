package com.cyletec.model.domain.journey;

/**
 * Mode of transport of a journey leg.
 */
public enum TransitMode {
    BUS,
    CABLE_CAR,
    CYCLING,
    DRIVING,
    FERRY,
    FUNICULAR,
    GONDOLA,
    LIGHT_RAIL,
    METRO,
    SCOOTER,
    TRAIN,
    WALKING,
    UNKNOWN
}
