package com.cyletec.model.domain.place;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An enumeration that identifies the type of place from which a recommendation or {@linkplain Poi point of interest} can be built.
 */
public enum PlaceType {

    /**
     * Generic {@linkplain Place place}.
     */
    @JsonEnumDefaultValue
    @JsonProperty("PLACE")
    PLACE,

    /**
     * Generic {@linkplain UserPlace user place}.
     */
    @JsonProperty("USER_PLACE")
    USER_PLACE,

    /**
     * Generic {@linkplain Poi point of interest}.
     */
    @JsonProperty("POI")
    POI,

    /**
     * Generic {@linkplain BusinessLocation business-identified location}.
     */
    @JsonProperty("BUSINESS_LOCATION")
    BUSINESS_LOCATION,

    /**
     * Generic {@linkplain MobilityServicePoint mobility service point}.
     */
    @JsonProperty("MOBILITY_SERVICE_POINT")
    MOBILITY_SERVICE_POINT,

    /**
     * Mobility station (parking space, docking station).
     */
    @JsonProperty("MOBILITY_STATION")
    MOBILITY_STATION,

    /**
     * Generic {@linkplain PublicSpace public space}.
     */
    @JsonProperty("PUBLIC_SPACE")
    PUBLIC_SPACE,

    /**
     * Shared or floating vehicle location.
     */
    @JsonProperty("SHARED_VEHICLE_LOCATION")
    SHARED_VEHICLE_LOCATION,

    /**
     * A parking garage or parking space in the open air.
     */
    @JsonProperty("CAR_PARK")
    CAR_PARK,

    /**
     * A public transit stop.
     */
    @JsonProperty("STOP")
    STOP,
}
