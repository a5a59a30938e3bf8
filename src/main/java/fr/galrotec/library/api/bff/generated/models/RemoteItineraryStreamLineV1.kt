/*
 * Models one transit line of an itinerary as a kotlinx-serializable record, with a nested type for
 * its display colors.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Only assets, replacedLineId and the color fields default to null and may be absent when
 * decoding; any other missing field makes decoding fail.
 */
@Serializable
public data class RemoteItineraryStreamLineV1(
    val id: String,
    val displayNamesByWay: List<String>,
    val displayCode: String,
    val businessMode: RemoteBusinessModeV1,
    val color: Color,
    val facilities: RemoteLineFacilitiesV1,
    val labels: RemoteLabelsV1,
    val assets: RemoteLineAssetsV1? = null,
    val replacedLineId: String? = null,
) {
    /**
     * Line display colors (background and font).
     */
    @Serializable
    public data class Color(
        val background: String? = null,
        val font: String? = null,
    )
}
