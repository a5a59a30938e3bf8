/*
 * Journey status values, each read from JSON under its own name. An unrecognised value becomes
 * UNKNOWN through JsonEnumDefaultValue when Jackson's default-value feature for unknown enums is
 * enabled.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonProperty;

public enum VibeStatus {
    @JsonProperty("UNKNOWN")
    @JsonEnumDefaultValue
    UNKNOWN,
    @JsonProperty("UPCOMING_JOURNEY")
    UPCOMING_JOURNEY,
    @JsonProperty("ON_JOURNEY")
    ON_JOURNEY,
    @JsonProperty("RETURN_HOME")
    RETURN_HOME,
    @JsonProperty("REFRESH_SEARCH")
    REFRESH_SEARCH
}
