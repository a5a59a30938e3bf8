/*
 * Enum of termination reasons whose JSON names Jackson reads and writes exactly as given in each
 * @JsonProperty.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonProperty;

public enum TerminationReason {
    /**
     * With Jackson's READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE enabled, unrecognized names
     * deserialize to UNKNOWN.
     */
    @JsonEnumDefaultValue
    @JsonProperty("UNKNOWN")
    UNKNOWN,
    @JsonProperty("USER_STARTED_JOURNEY_LEG")
    USER_STARTED_JOURNEY_LEG,
    @JsonProperty("USER_ARRIVED_AT_STOP")
    USER_ARRIVED_AT_STOP,
    @JsonProperty("USER_ABORTED_JOURNEY")
    USER_ABORTED_JOURNEY
}
