package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The direction of the trip
 *
 */
public enum TravelDirection {
    /**
     * JSON names match the constant names exactly; no aliases or default value.
     */
    @JsonProperty("DEPARTURE")
    DEPARTURE,
    @JsonProperty("ARRIVAL")
    ARRIVAL;
}
