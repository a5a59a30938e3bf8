/*
 * Top-level state types written as the "state" JSON field of CiXoState; unknown names read as
 * UNKNOWN.
 */
package com.cyletec.model.domain.cixo;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonProperty;

public enum CiXoStateType {
  @JsonProperty(value = "UNKNOWN") @JsonEnumDefaultValue UNKNOWN,
  @JsonProperty(value = "DISABLED") DISABLED,
  /**
   * Marked for removal and used only by the deprecated StatePreparingCheckIn.
   */
  @Deprecated(forRemoval = true) @JsonProperty(value = "PREPARING_CHECK_IN") PREPARING_CHECK_IN,
  @JsonProperty(value = "CHECKED_OUT") CHECKED_OUT,
  @JsonProperty(value = "PROCESSING_CHECK_IN") PROCESSING_CHECK_IN,
  @JsonProperty(value = "CHECKED_IN") CHECKED_IN,
  @JsonProperty(value = "PROCESSING_CHECK_OUT") PROCESSING_CHECK_OUT
  ;
}
