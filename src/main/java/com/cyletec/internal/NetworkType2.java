package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Enumeration of all available types of network.
 */
public enum NetworkType2 {

    /**
     * Default value that will be set on unrecognized values.
     */
    @JsonProperty("OTHER")
    @JsonEnumDefaultValue
    OTHER,
    /**
     * Identifies that no network connection is available.
     */
    @JsonProperty("NONE")
    NONE,
    /**
     * Identifies that a WiFi connection is available.
     */
    @JsonProperty("WIFI")
    WIFI,
    /**
     * Identifies that a mobile data connection is available.
     */
    @JsonProperty("MOBILE_DATA")
    MOBILE_DATA;

}
