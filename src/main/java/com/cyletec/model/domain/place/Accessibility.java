package com.cyletec.model.domain.place;

/**
 * Accessibility of a place.
 */
public enum Accessibility {
    NO_INFORMATION
}
