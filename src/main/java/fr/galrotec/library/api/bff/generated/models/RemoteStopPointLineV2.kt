package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Every property except pictogram has no default, so kotlinx.serialization requires it when
 * decoding; pictogram may be absent and stays null.
 */
@Serializable
data class RemoteStopPointLineV2(
    val id: String,
    val businessMode: RemoteBusinessModeV1,
    val accessibilityName: String,
    val displayCode: String,
    val color: Color,
    val pictogram: String? = null,
) {
    /**
     * Both fields default to null, so an empty JSON object decodes to a Color with no background
     * or font.
     */
    @Serializable
    data class Color(
        val background: String? = null,
        val font: String? = null
    )
}
