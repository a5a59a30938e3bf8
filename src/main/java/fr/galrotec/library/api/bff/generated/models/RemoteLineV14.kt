/*
 * Decodes a line record with kotlinx.serialization; fields defaulting to null may be absent, all
 * others are required.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteLineV14(
    val id: String,
    val displayNamesByWay: List<String>,
    val displayCode: String,
    val businessMode: RemoteBusinessModeV2,
    val color: Color,
    val labels: RemoteLabelsV1,
    val assets: RemoteLineAssetsV1? = null,
    val operatorName: String? = null,
    val replacedLineId: String? = null,
) {
    /**
     * An empty object decodes with both values null.
     */
    @Serializable
    data class Color(
        val background: String? = null,
        val font: String? = null
    )


}
