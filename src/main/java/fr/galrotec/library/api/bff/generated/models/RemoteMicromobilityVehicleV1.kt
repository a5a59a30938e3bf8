/*
 * Holds a vehicle's code, type, icon and battery level for kotlinx serialization.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteMicromobilityVehicleV1(
    val code: String,
    val type: RemoteMicromobilityVehicleTypeV1,
    val icon: RemoteAssetMetadataV1,
    val batteryPercentage: Int? = null,
)
