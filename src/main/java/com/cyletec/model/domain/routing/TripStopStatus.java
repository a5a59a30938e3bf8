package com.cyletec.model.domain.routing;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Enum defining the trip stops status.
 */
public enum TripStopStatus {
    /** The stop isn't cancelled. */
    @JsonProperty(value = "PLANNED")
    PLANNED,

    /** The stop has been cancelled. */
    @JsonProperty(value = "CANCELLED")
    CANCELLED,

    /** The stop has begun a partial cancellation. */
    @JsonProperty(value = "BEGIN_PARTIAL_CANCELLATION")
    BEGIN_PARTIAL_CANCELLATION,

    /** The stop has ended a partial cancellation. */
    @JsonProperty(value = "END_PARTIAL_CANCELLATION")
    END_PARTIAL_CANCELLATION,

    /** The stop is not serviced. */
    @JsonProperty(value = "NOT_SERVICED")
    NOT_SERVICED,

    /** This stop is not part of plan; also used for unknown values. */
    @JsonEnumDefaultValue
    @JsonProperty(value = "UNPLANNED")
    UNPLANNED
}
