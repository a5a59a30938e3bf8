/*
 * Jackson-mapped pair of a mode string and a radius read from JSON field radius_meters.
 */
package fr.galrotec.library.schedules.data.models

import com.fasterxml.jackson.annotation.JsonProperty

data class SchedulesRadiusConfiguration(
    val mode: String,
    @JsonProperty("radius_meters") val radiusDistanceInMeters: Double
)
