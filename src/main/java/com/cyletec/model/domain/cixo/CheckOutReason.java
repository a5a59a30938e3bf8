/*
 * Reasons carried by StateProcessingCheckOut. When the mapper reads unknown names as the default,
 * they become CHECK_OUT_REQUESTED.
 */
package com.cyletec.model.domain.cixo;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonProperty;

public enum CheckOutReason {
  @JsonProperty(value = "CHECK_OUT_REQUESTED") @JsonEnumDefaultValue CHECK_OUT_REQUESTED,
  @JsonProperty(value = "CHECKED_IN_ON_ANOTHER_DEVICE") CHECKED_IN_ON_ANOTHER_DEVICE,
  @JsonProperty(value = "JOURNEY_CANCELLATION_REQUESTED") JOURNEY_CANCELLATION_REQUESTED,
  @JsonProperty(value = "JOURNEY_EXPIRED") JOURNEY_EXPIRED,
  @JsonProperty(value = "SERVER_CHECK_OUT") SERVER_CHECK_OUT
  ;
}
