/*
 * Serializable search result for a stop place, with its labels, line ids, coordinates and fixed
 * type, plus an optional distance and address that default to null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteStopPlacePoiV4(
    val id: String,
    val name: RemoteLabelsV1,
    val lineIds: List<String>,
    val coordinates: RemoteGeographicCoordinatesV1,
    val type: RemoteType,
    val distanceFromTarget: Float? = null,
    val address: RemotePoiAddressV2? = null,
) : RemoteSearchPoiV5 {
    /**
     * With a single constant, decoding fails on any other type string.
     */
    @Serializable
    enum class RemoteType {
        STOP_PLACE,
    }
}
