/*
 * Serializable model holding an asset's svg and png values as plain strings.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteAssetMetadataV1(
    val svg: String,
    val png: String
)
