package com.cyletec.model.domain.journey;

/**
 * Category of a service message.
 */
public enum VibeServiceMessageCategory {
    DISRUPTION
}
