/*
 * Lists beacon formats for JSON mapping; each constant reads and writes under its own name, and
 * UNKNOWN is the fallback Jackson may use for unrecognised names.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonProperty;

public enum BeaconType {
  @JsonEnumDefaultValue
  @JsonProperty("UNKNOWN")
  UNKNOWN,
  @JsonProperty("IBEACON")
  IBEACON,
  @JsonProperty("EDDYSTONE_EID")
  EDDYSTONE_EID,
  @JsonProperty("EDDYSTONE_TLM")
  EDDYSTONE_TLM,
  @JsonProperty("EDDYSTONE_URL")
  EDDYSTONE_URL,
  @JsonProperty("EDDYSTONE_UID")
  EDDYSTONE_UID
}
