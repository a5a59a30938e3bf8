/*
 * Lists the reasons a journey can end, each read and written by Jackson as a string equal to its
 * name. UNKNOWN is marked as the default for unrecognised strings.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonProperty;

public enum JourneyEndReason {
    @JsonProperty("UNKNOWN") @JsonEnumDefaultValue UNKNOWN,
    @JsonProperty("SDK_USER_CHECKOUT") SDK_USER_CHECKOUT,
    @JsonProperty("SDK_APP_CHECKOUT") SDK_APP_CHECKOUT,
    @JsonProperty("SDK_CHECKIN_CANCELLED") SDK_CHECKIN_CANCELLED,
    @JsonProperty("SDK_CHECKIN_EXPIRED") SDK_CHECKIN_EXPIRED,
    @JsonProperty("BE_MAX_JOURNEY_DURATION") BE_MAX_JOURNEY_DURATION,
    @JsonProperty("BE_DEVICE_CHANGE_DETECTED") BE_DEVICE_CHANGE_DETECTED
}
