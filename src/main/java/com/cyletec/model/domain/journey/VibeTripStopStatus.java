/*
 * Lists the realtime states a trip stop can have: planned, cancelled, the beginning or end of a
 * partial cancellation, not serviced, and unplanned. Jackson and Gson use the same names.
 */
package com.cyletec.model.domain.journey;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

@Deprecated(forRemoval = true)
public enum VibeTripStopStatus {
    @JsonProperty("PLANNED")
    @SerializedName(value = "PLANNED")
    PLANNED,
    @JsonProperty("CANCELLED")
    @SerializedName(value = "CANCELLED")
    CANCELLED,
    @JsonProperty("BEGIN_PARTIAL_CANCELLATION")
    @SerializedName(value = "BEGIN_PARTIAL_CANCELLATION")
    BEGIN_PARTIAL_CANCELLATION,
    @JsonProperty("END_PARTIAL_CANCELLATION")
    @SerializedName(value = "END_PARTIAL_CANCELLATION")
    END_PARTIAL_CANCELLATION,
    @JsonProperty("NOT_SERVICED")
    @SerializedName(value = "NOT_SERVICED")
    NOT_SERVICED,
    /**
     * Jackson maps unrecognised status names to UNPLANNED when its feature for reading unknown
     * enum values as the default is enabled.
     */
    @JsonEnumDefaultValue
    @JsonProperty("UNPLANNED")
    @SerializedName(value = "UNPLANNED")
    UNPLANNED
}
