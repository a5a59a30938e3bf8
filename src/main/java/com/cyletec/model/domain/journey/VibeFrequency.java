package com.cyletec.model.domain.journey;

/**
 * Service frequency of a line.
 */
public enum VibeFrequency {
    LOW,
    HIGH
}
