/*
 * Kotlinx-serializable model of a line, with a nested optional background and font color pair.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Properties without defaults must appear in decoded JSON, while the null-defaulted ones may be
 * absent.
 */
@Serializable
public data class RemoteLineV13(
    val id: String,
    val displayNamesByWay: List<String>,
    val displayCode: String,
    val businessMode: RemoteBusinessModeV1,
    val color: Color,
    val labels: RemoteLabelsV1,
    val assets: RemoteLineAssetsV1? = null,
    val operatorName: String? = null,
    val replacedLineId: String? = null,
) {
    /**
     * Both colors default to null, so an empty object decodes.
     */
    @Serializable
    public data class Color(
        val background: String? = null,
        val font: String? = null,
    )
}
