/*
 * Deprecated serializable line description where every field is required except assets, which
 * becomes null when absent from input.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Deprecated("Deprecated in OpenAPI")
@Serializable
data class RemoteSituationLineV2(
    val id: String,
    val accessibilityName: String,
    val displayCode: String,
    val businessMode: RemoteBusinessModeV1,
    val assets: RemoteLineAssetsV1? = null,
)
