/*
 * Event types for CiXoEvent; unrecognised JSON names fall back to UNKNOWN.
 */
package com.cyletec.model.domain.cixo;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonProperty;

public enum CiXoEventType {
  @JsonProperty(value = "UNKNOWN") @JsonEnumDefaultValue UNKNOWN,
  @JsonProperty(value = "BE_OUT_LIKELY") BE_OUT_LIKELY
  ;
}
