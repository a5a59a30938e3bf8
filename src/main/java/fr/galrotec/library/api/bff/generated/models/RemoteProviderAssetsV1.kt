/*
 * Serializable set of provider asset metadata; the optional pictoSausage field defaults to null
 * when the input omits it.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteProviderAssetsV1(
    val logo: RemoteAssetMetadataV2,
    val icon: RemoteAssetMetadataV2,
    val pictoSausage: RemoteAssetMetadataV2? = null
)
