/*
 * Item kinds as Jackson JSON strings. Unrecognised values map to UNKNOWN when Jackson's
 * default-enum feature is enabled.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonProperty;

public enum ItemKind {
  @JsonProperty("UNKNOWN") @JsonEnumDefaultValue UNKNOWN,
  @JsonProperty("INFO") INFO,
  @JsonProperty("OFFER") OFFER,
}
