/*
 * Readiness types carried by CheckInReadyState, where READY is the only value that allows
 * check-in. Each JSON name matches its constant. When the mapper is set to read unknown enum
 * values as the default, an unrecognised name becomes UNKNOWN.
 */
package com.cyletec.model.domain.cixo;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonProperty;

public enum CheckInReadyStateType {
  @JsonProperty(value = "UNKNOWN") @JsonEnumDefaultValue UNKNOWN,
  @JsonProperty(value = "STOPPED") STOPPED,
  @JsonProperty(value = "CURRENT_LOCATION_UNKNOWN_OR_INACCURATE") CURRENT_LOCATION_UNKNOWN_OR_INACCURATE,
  @JsonProperty(value = "LOCATION_SETTINGS_DISABLED") LOCATION_SETTINGS_DISABLED,
  @JsonProperty(value = "LOCATION_PERMISSION_MISSING") LOCATION_PERMISSION_MISSING,
  @JsonProperty(value = "ACTIVITY_RECOGNITION_PERMISSION_MISSING") ACTIVITY_RECOGNITION_PERMISSION_MISSING,
  @JsonProperty(value = "APP_IN_BACKGROUND") APP_IN_BACKGROUND,
  @JsonProperty(value = "OUTSIDE_CHECK_IN_REGION") OUTSIDE_CHECK_IN_REGION,
  /**
   * Marked for removal but still readable, so older JSON that uses this name still parses.
   */
  @Deprecated(forRemoval = true) @JsonProperty(value = "OUTSIDE_MONITORING_REGION") OUTSIDE_MONITORING_REGION,
  @JsonProperty(value = "NO_NEARBY_STOPS") NO_NEARBY_STOPS,
  @JsonProperty(value = "BACKGROUND_USAGE_RESTRICTED") BACKGROUND_USAGE_RESTRICTED,
  @JsonProperty(value = "BATTERY_SAVER_ENABLED") BATTERY_SAVER_ENABLED,
  @JsonProperty(value = "BATTERY_OPTIMIZATION_ENABLED") BATTERY_OPTIMIZATION_ENABLED,
  @JsonProperty(value = "COULD_NOT_REACH_SERVER") COULD_NOT_REACH_SERVER,
  @JsonProperty(value = "READY") READY
  ;
}
