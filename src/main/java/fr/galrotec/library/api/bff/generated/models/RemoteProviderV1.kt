/*
 * Serializable provider record whose name, color string and V1 assets must all be present when
 * decoded.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteProviderV1(
    val name: String,
    val assets: RemoteProviderAssetsV1,
    val color: String,
)
