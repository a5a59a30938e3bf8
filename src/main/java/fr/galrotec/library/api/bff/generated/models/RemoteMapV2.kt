/*
 * Holds one map entry as a kotlinx-serializable data class; because picto defaults to null, a
 * missing picto still decodes.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteMapV2(
    val id: String,
    val displayName: String,
    val accessibilityName: String,
    val shortName: String,
    val type: RemoteMapTypeV2,
    val url: RemoteLineMapAssetV2,
    val picto: RemoteAssetMetadataV2? = null,
)
