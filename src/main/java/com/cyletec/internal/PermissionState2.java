/*
 * Permission states as JSON names; Jackson's fallback for unknown names is DENIED.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonProperty;

public enum PermissionState2 {

    @JsonProperty("GRANTED")
    GRANTED,
    @JsonProperty("DENIED")
    @JsonEnumDefaultValue
    DENIED

}
