/*
 * Serializable pair of integer free waiting times, one standard and one airport.
 */
package fr.galrotec.library.api.bff.maas.vehicleforhire.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteVehicleForHireWaitingFreeTimeMinutes(
    val standard: Int,
    val airport: Int
)
