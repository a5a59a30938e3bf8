/*
 * Distance categories serialised under their own names in JSON. When Jackson's unknown-enum
 * default is enabled, unrecognised values read as UNKNOWN.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Enumeration of approximate distance categories.
 */
public enum Proximity {

  @JsonEnumDefaultValue
  @JsonProperty(value = "UNKNOWN")
  UNKNOWN,

  @JsonProperty(value = "IMMEDIATE")
  IMMEDIATE,

  @JsonProperty(value = "NEAR")
  NEAR,

  @JsonProperty(value = "FAR")
  FAR
}
