package com.cyletec.model.domain.routing;

/**
 * Kind of an alternative journey.
 */
public enum AlternativeJourneyType {
    UNKNOWN
}
