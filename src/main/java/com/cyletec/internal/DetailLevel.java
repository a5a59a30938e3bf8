/*
 * Three detail levels named as in JSON; unknown names read as MEDIUM if the mapper enables enum
 * defaults.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonProperty;

public enum DetailLevel {
  @JsonProperty("LOW") LOW,
  @JsonEnumDefaultValue @JsonProperty("MEDIUM") MEDIUM,
  @JsonProperty("FULL") FULL
}
