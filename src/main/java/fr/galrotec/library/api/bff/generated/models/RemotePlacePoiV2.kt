/*
 * Kotlinx-serializable place point of interest that implements both search POI interfaces; missing
 * distance or address fields decode as null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemotePlacePoiV2(
    val id: String,
    val name: RemoteLabelsV1,
    val coordinates: RemoteGeographicCoordinatesV1,
    val type: RemoteType,
    val category: RemotePlaceCategoryV1,
    val distanceFromTarget: Float? = null,
    val address: RemotePoiAddressV2? = null
) : RemoteSearchPoiV3, RemoteSearchPoiV4 {


    @Serializable
    enum class RemoteType {
        /**
         * Sole constant, so type is always PLACE.
         */
        PLACE,
    }
}
