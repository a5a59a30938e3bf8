/*
 * Serializable model pairing a vehicle type's string id with its assets; decoding requires both
 * fields.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteVehicleTypeV1(
    val id: String,
    val assets: RemoteVehicleTypeAssetsV1,
)
