/*
 * Lists the kinds of journey alternative; UNKNOWN is the Jackson default constant and what
 * JourneyAlternative stores for a missing type.
 */
package com.cyletec.model.domain.journey;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonProperty;

@Deprecated(forRemoval = true)
public enum JourneyAlternativeType {
    @JsonEnumDefaultValue
    @JsonProperty("UNKNOWN")
    UNKNOWN,
    @JsonProperty("INTERMODAL_PUBLIC_TRANSPORT")
    INTERMODAL_PUBLIC_TRANSPORT,
    @JsonProperty("INTERMODAL_PRIVATE_TRANSPORT")
    INTERMODAL_PRIVATE_TRANSPORT,
}
