/*
 * Lists the transport modes with the names Jackson and Gson use when reading and writing them,
 * where UNKNOWN is Jackson's fallback; the deprecated string helpers delegate to EnumConverter.
 */
package com.cyletec.model.domain;

import androidx.annotation.NonNull;

import com.cyletec.internal.EnumConverter;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/**
 * Describes a generic mean of transportation.
 */
public enum ModeOfTransport {

    @JsonProperty("BUS")
    @SerializedName("BUS")
    BUS,

    /**
     * Written as CABLECAR by both libraries; reading also accepts CABLE_CAR through JsonAlias for
     * Jackson and alternate for Gson.
     */
    @JsonAlias("CABLE_CAR")
    @JsonProperty("CABLECAR")
    @SerializedName(value = "CABLECAR", alternate = {"CABLE_CAR"})
    CABLE_CAR,

    @JsonProperty("CYCLING")
    @SerializedName("CYCLING")
    CYCLING,

    @JsonProperty("DRIVING")
    @SerializedName("DRIVING")
    DRIVING,

    @JsonProperty("FERRY")
    @SerializedName("FERRY")
    FERRY,

    @JsonProperty("FUNICULAR")
    @SerializedName("FUNICULAR")
    FUNICULAR,

    @JsonProperty("GONDOLA")
    @SerializedName("GONDOLA")
    GONDOLA,

    /**
     * Same split as CABLE_CAR: written as LIGHTRAIL, and LIGHT_RAIL is also accepted when reading.
     */
    @JsonAlias("LIGHT_RAIL")
    @JsonProperty("LIGHTRAIL")
    @SerializedName(value = "LIGHTRAIL", alternate = {"LIGHT_RAIL"})
    LIGHT_RAIL,

    @JsonProperty("METRO")
    @SerializedName("METRO")
    METRO,

    @JsonProperty("SCOOTER")
    @SerializedName("SCOOTER")
    SCOOTER,

    @JsonProperty("TRAIN")
    @SerializedName("TRAIN")
    TRAIN,

    @JsonProperty("WALKING")
    @SerializedName("WALKING")
    WALKING,

    /**
     * Jackson falls back to this constant only when the mapper enables
     * READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE.
     */
    @JsonEnumDefaultValue
    @JsonProperty("UNKNOWN")
    @SerializedName("UNKNOWN")
    UNKNOWN;

    /**
     * Parses the give string representation of {@code ModeOfTransport} and returns the matching enum constant.
     *
     * @param mot string representation of {@code ModeOfTransport}
     * @return parsed {@link ModeOfTransport}, or null for a null input
     */
    @Deprecated
    public static ModeOfTransport fromString(String mot) {
        // A null input returns null rather than UNKNOWN, and toUpperCase is never reached.
        if (mot == null) {
            return null;
        }
        // Locale.ROOT keeps upper-casing independent of the device locale, so "cycling" becomes
        // "CYCLING" before conversion.
        return EnumConverter.fromJsonString(ModeOfTransport.class, mot.toUpperCase(Locale.ROOT));
    }

    @NonNull
    @Deprecated
    public String getMotString() {
        return EnumConverter.toJsonString(this);
    }
}
