/*
 * Serializable address point of interest that fits both search result interfaces, with distance
 * left null unless supplied.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteAddressPoiV2(
    val id: String,
    val name: RemoteLabelsV1,
    val coordinates: RemoteGeographicCoordinatesV1,
    val type: RemoteType,
    val address: RemotePoiAddressV2,
    val distanceFromTarget: Float? = null
): RemoteSearchPoiV3, RemoteSearchPoiV4 {

    /**
     * ADDRESS is the only value this type allows.
     */
    @Serializable
    enum class RemoteType {
        ADDRESS,
    }
}
