/*
 * Serializable record holding an asset's name alongside its SVG and PNG strings.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteAssetMetadataV2(
    val svg: String,
    val png: String,
    val name: String,
)
