package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Structure static POI.
 *
 * @param id Static POI identifier
 * @param categoryIconId Category icon identifier
 * @param type Static POI type
 */
@Serializable
data class RemoteStaticPoiV1(
    val id: kotlin.String,
    val name: RemoteLabelsV1,
    val address: RemotePoiAddressV2,
    val categoryIconId: kotlin.String,
    val coordinates: RemoteGeographicCoordinatesV1,
    val type: RemoteType
) : RemoteSearchPoiV4,
    RemoteSearchPoiV5{

    /**
     * Static POI type
     *
     * Values: STATIC
     */
    @Serializable
    enum class RemoteType {
        /**
         * STATIC is the only value, so with default kotlinx.serialization settings any other type
         * string makes decoding this POI fail.
         */
        STATIC,
    }
}
