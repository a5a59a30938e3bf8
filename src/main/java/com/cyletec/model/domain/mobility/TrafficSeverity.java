package com.cyletec.model.domain.mobility;

/**
 * Severity of a traffic disruption.
 */
public enum TrafficSeverity {
    UNKNOWN,
    LOW,
    MEDIUM,
    HIGH,
    VERY_HIGH
}
