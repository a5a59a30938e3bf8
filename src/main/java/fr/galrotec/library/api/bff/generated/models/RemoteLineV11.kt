/*
 * Serializable model of a line with its ids, display texts, mode, colors, facilities and optional
 * assets.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * If assets is missing from the input, it decodes as null.
 */
@Serializable
data class RemoteLineV11(
    val id: String,
    val displayNamesByWay: List<String>,
    val displayName: String,
    val displayCode: String,
    val businessMode: RemoteBusinessModeV1,
    val color: Color,
    val facilities: RemoteLineFacilitiesV1,
    val assets: RemoteLineAssetsV1? = null,
) {
    /**
     * Either color may be missing and then stays null.
     */
    @Serializable
    data class Color(
        val background: String? = null,
        val font: String? = null,
    )
}
