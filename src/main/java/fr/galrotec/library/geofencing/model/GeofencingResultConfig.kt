/*
 * Remote-config arrival thresholds: match radius in meters and time-window half-width in minutes.
 * The defaults apply when JSON keys are missing.
 */
package fr.galrotec.library.geofencing.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GeofencingResultConfig(
    @SerialName("radius_meter") val radiusMeter: Float = 100f,
    @SerialName("delay_minutes") val delayMinutes: Int = 10
)
