package com.cyletec.model.domain.journey;

/**
 * Accessibility of a vehicle.
 */
public enum VibeAccessibility {
    NO_INFORMATION
}
