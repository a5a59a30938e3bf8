/*
 * Describes a stop-area point of interest that kotlinx.serialization encodes and decodes; distance
 * and address default to null when absent.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteStopAreaPoiV3(
    val id: String,
    val name: RemoteLabelsV1,
    val coordinates: RemoteGeographicCoordinatesV1,
    val lineIds: List<String>,
    val type: RemoteType,
    val distanceFromTarget: Float? = null,
    val address: RemotePoiAddressV2? = null,
) : RemoteSearchPoiV3, RemoteSearchPoiV4 {
    /**
     * Holds a single entry, so type is always STOP_AREA for this model.
     */
    @Serializable
    @Suppress("ktlint", "EnumEntryName")
    enum class RemoteType {
        /** Aire d'arrêt */
        STOP_AREA,
    }
}
