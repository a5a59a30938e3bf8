/*
 * Serializable holder for a micromobility vehicle's icon asset metadata.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteMicromobilityVehicleAssetsV1(
    val icon: RemoteAssetMetadataV2,
)
