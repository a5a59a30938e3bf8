/*
 * Geofence transition kinds, each written and read by Jackson under its own constant name.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonProperty;

public enum GeofenceTransition2 {
    @JsonProperty("ENTRY") ENTRY,
    @JsonProperty("EXIT") EXIT,
    @JsonProperty("DWELL") DWELL
}
