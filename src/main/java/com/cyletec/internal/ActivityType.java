/*
 * Maps detected activity kinds to JSON names for Jackson; ON_BICYCLE is written as CYCLING yet
 * also read from ON_BICYCLE, and UNKNOWN is the marked default for unrecognised names.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonProperty;

public enum ActivityType {
  @JsonProperty("IN_VEHICLE")
  IN_VEHICLE,
  @JsonAlias("ON_BICYCLE")
  @JsonProperty("CYCLING")
  ON_BICYCLE,
  @JsonProperty("ON_FOOT")
  ON_FOOT,
  @JsonProperty("RUNNING")
  RUNNING,
  @JsonProperty("STILL")
  STILL,
  @JsonProperty("TILTING")
  TILTING,
  @JsonProperty("WALKING")
  WALKING,
  @JsonProperty("UNKNOWN")
  @JsonEnumDefaultValue
  UNKNOWN
}
