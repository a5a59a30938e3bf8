package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Provider entity as seen by application
 */
@Serializable
data class RemoteProviderV2(
    @SerialName("id")
    val id: String,
    @SerialName("name")
    val name: String,
    @SerialName("assets")
    val assets: RemoteProviderAssetsV2,
    @SerialName("color")
    val color: String
)
