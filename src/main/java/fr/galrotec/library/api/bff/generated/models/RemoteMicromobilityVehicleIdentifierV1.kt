/*
 * Pairs a vehicle type with its code; neither has a default, so both are required.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteMicromobilityVehicleIdentifierV1(
    val type: RemoteMicromobilityVehicleTypeV1,
    val code: String,
)
