package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Possible termination reasons.
 */
public enum TerminationReason2 {
    /**
     * Default value for unspecified/unknown termination reason
     */
    @JsonEnumDefaultValue
    @JsonProperty("UNKNOWN")
    UNKNOWN,

    /**
     * Termination was caused by device shutdown detection
     */
    @JsonProperty("DEVICE_SHUTDOWN")
    DEVICE_SHUTDOWN,

    /**
     * Termination was triggered by user action/intervention
     */
    @JsonProperty("USER_TERMINATION")
    USER_TERMINATION,

    /**
     * Termination was triggered by the system
     */
    @JsonProperty("SYSTEM_TERMINATION")
    SYSTEM_TERMINATION
}
