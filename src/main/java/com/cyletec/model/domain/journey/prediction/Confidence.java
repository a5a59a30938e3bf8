/*
 * Lists the confidence levels of a journey prediction, each read from and written to JSON under
 * its own name.
 */
package com.cyletec.model.domain.journey.prediction;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Confidence levels of the journey prediction.
 */
@SuppressWarnings ("CyclicClassDependency")
public enum Confidence
{
  // Jackson maps unrecognised JSON strings to UNKNOWN, but only when its
  // read-unknown-enum-as-default feature is enabled.
  @JsonEnumDefaultValue
  @JsonProperty ("UNKNOWN")
  UNKNOWN,

  @JsonProperty ("UNLIKELY")
  UNLIKELY,

  @JsonProperty ("LIKELY")
  LIKELY,

  @JsonProperty ("CERTAIN")
  CERTAIN
}
