package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Line entity.
 */
@Serializable
data class RemoteLineV10(
    val id: String,
    val acivId: String,
    val apixIds: List<String>,
    val displayNamesByWay: List<String>,
    val displayName: String,
    val displayCode: String,
    val businessMode: RemoteBusinessModeV1,
    val color: Color,
    val assets: RemoteLineAssetsV1? = null,
) {
    /**
     * Background and font colors of the line.
     */
    @Serializable
    data class Color(
        val background: String? = null,
        val font: String? = null,
    )
}
