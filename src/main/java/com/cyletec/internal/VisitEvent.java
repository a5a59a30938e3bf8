/*
 * Two event kinds, named in JSON as ARRIVED and DEPARTED.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonProperty;

public enum VisitEvent {
    @JsonProperty("ARRIVED")
    ARRIVED,

    @JsonProperty("DEPARTED")
    DEPARTED
}
