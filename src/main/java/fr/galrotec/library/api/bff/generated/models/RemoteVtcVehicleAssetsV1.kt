/*
 * Serializable wrapper holding a single required icon field of asset metadata.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteVtcVehicleAssetsV1(
    val icon: RemoteAssetMetadataV2,
)
