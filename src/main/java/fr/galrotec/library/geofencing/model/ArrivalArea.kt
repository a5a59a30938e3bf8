/*
 * Saved destination: coordinates in degrees and arrival time in epoch milliseconds.
 */
package fr.galrotec.library.geofencing.model

import kotlinx.serialization.Serializable

@Serializable
data class ArrivalArea(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val arrivalTime: Long = 0L,
)
