/*
 * Serializable vehicle record: decoding requires every field except batteryPercentage, which
 * becomes null when absent.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteMicromobilityVehicleV2(
    val code: String,
    val type: RemoteMicromobilityVehicleTypeV2,
    val assets: RemoteMicromobilityVehicleAssetsV1,

    val isLockable: Boolean,
    val batteryPercentage: Int? = null,

    )
