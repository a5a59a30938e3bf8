/*
 * Serializable wrapper holding one required icon of type RemoteAssetMetadataV2.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteVehicleTypeAssetsV1(
  val icon: RemoteAssetMetadataV2,
)
