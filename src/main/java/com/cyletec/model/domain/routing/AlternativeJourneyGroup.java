package com.cyletec.model.domain.routing;

/**
 * Group an alternative journey belongs to.
 */
public enum AlternativeJourneyGroup {
    UNKNOWN
}
