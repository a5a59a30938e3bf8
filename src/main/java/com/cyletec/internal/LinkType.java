/*
 * Link types mapped to JSON by their own names; UNKNOWN is marked as the default Jackson can use
 * for unrecognized names when that feature is enabled.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Type of a link.
 */
public enum LinkType {

  @JsonProperty("AFFILIATE")
  AFFILIATE,

  @JsonProperty("CONDITIONS")
  CONDITIONS,

  @JsonProperty("GENERIC")
  GENERIC,

  @JsonProperty("SUPPORT_FORM")
  SUPPORT_FORM,

  @JsonEnumDefaultValue
  @JsonProperty(value = "UNKNOWN")
  UNKNOWN
}
