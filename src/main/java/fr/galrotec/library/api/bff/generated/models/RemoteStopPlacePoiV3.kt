package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The model representing a POI with stop place type
 *
 * @param id                  ID of the stop place.
 * @param name                Name of the POI
 * @param coordinates         Coordinates of the POI
 * @param lineIds             List of lines ids serving the stop place.
 * @param type                Value : `STOP_PLACE`
 * @param distanceFromTarget  Distance from searched location to the POI
 * @param address             Details of location in terms of street address.
 */
@Serializable
data class RemoteStopPlacePoiV3(
    @SerialName(value = "id")
    val id: String,
    @SerialName(value = "name")
    val name: RemoteLabelsV1,
    @SerialName(value = "coordinates")
    val coordinates: RemoteGeographicCoordinatesV1,
    @SerialName(value = "lineIds")
    val lineIds: List<String>,
    @SerialName(value = "type")
    val type: RemoteType,

    @SerialName(value = "distanceFromTarget")
    public val distanceFromTarget: Float? = null,
    @SerialName(value = "address")
    public val address: RemotePoiAddressV2? = null

) : RemoteSearchPoiV3, RemoteSearchPoiV4 {
    /**
     * Value : `STOP_PLACE`
     *
     * Values: STOP_PLACE
     */

    @Serializable
    enum class RemoteType {
        STOP_PLACE;
    }
}
