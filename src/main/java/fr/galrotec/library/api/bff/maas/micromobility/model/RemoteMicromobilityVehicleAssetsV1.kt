/*
 * Serializable wrapper that holds the icon metadata for one vehicle type.
 */
package fr.galrotec.library.api.bff.maas.micromobility.model

import fr.galrotec.library.api.bff.generated.models.RemoteAssetMetadataV2
import kotlinx.serialization.Serializable

@Serializable
data class RemoteMicromobilityVehicleAssetsV1(
    val icon: RemoteAssetMetadataV2,
)
