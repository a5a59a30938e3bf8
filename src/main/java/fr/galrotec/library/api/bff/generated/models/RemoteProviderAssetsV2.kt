/*
 * Holds logo, icon and pictoSausage asset metadata; kotlinx serialization requires all three,
 * since none is nullable or defaulted.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteProviderAssetsV2(
    val logo: RemoteAssetMetadataV2,
    val icon: RemoteAssetMetadataV2,
    val pictoSausage: RemoteAssetMetadataV2,
)
