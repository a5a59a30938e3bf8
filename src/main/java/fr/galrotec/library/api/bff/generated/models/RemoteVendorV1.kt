/*
 * Serializable vendor record holding a name, a color string, and separate logo and icon asset
 * metadata.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteVendorV1(
    val color: String,
    val logo: RemoteAssetMetadataV1,
    val icon: RemoteAssetMetadataV1,
    val name: String,
)
