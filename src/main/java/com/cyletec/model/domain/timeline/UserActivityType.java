package com.cyletec.model.domain.timeline;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

/**
 * Constant names must match the server strings in both the Gson and Jackson annotations. Jackson
 * maps unrecognised values to UNKNOWN only when the mapper enables default enum values.
 */
@Deprecated(forRemoval = true)
public enum UserActivityType {

    /**
     * User activity is unknown.
     * (NOTE: This handles the case that this library is not in sync with server implementations)
     */
    @SerializedName("UNKNOWN")
    @JsonProperty("UNKNOWN")
    @JsonEnumDefaultValue
    UNKNOWN,

    /**
     * The entry represents a journey leg.
     */
    @SerializedName("JOURNEY_LEG")
    @JsonProperty("JOURNEY_LEG")
    JOURNEY_LEG,

    /**
     * The entry represents a waypoint
     */
    @SerializedName("WAYPOINT")
    @JsonProperty("WAYPOINT")
    WAYPOINT
}
