/*
 * Serializable model of a line at a stop point, with optional colours and assets.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteStopPointLineV1(
    val id: String,
    val businessMode: RemoteBusinessModeV1,
    val accessibilityName: String,
    val displayCode: String,
    val color: Color,
    val assets: RemoteLineAssetsV1? = null,
) {

    /**
     * Either colour may be absent from the payload and then decodes as null.
     */
    @Serializable
    data class Color(
        val background: String? = null,
        val font: String? = null,
    )
}
