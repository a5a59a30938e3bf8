/*
 * Holds a serializable line record; assets and replacedLineId may be absent from decoded input and
 * then stay null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteLineV12(
    val id: String,
    val accessibilityName: String,
    val displayNamesByWay: List<String>,
    val displayName: String,
    val displayCode: String,
    val businessMode: RemoteBusinessModeV1,
    val color: Color,
    val facilities: RemoteLineFacilitiesV1,
    val assets: RemoteLineAssetsV1? = null,
    val replacedLineId: String? = null,
) {
    /**
     * Either color string may be missing from decoded input and then stays null.
     */
    @Serializable
    data class Color(
        val background: String?=null,
        val font: String?=null,
    )
}
