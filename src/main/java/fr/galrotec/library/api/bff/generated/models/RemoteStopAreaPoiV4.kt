/*
 * Serializable search-result model for a stop-area point of interest; distanceFromTarget and
 * address become null when absent from the input.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteStopAreaPoiV4(
    val id: String,
    val name: RemoteLabelsV1,
    val lineIds: List<String>,
    val coordinates: RemoteGeographicCoordinatesV1,
    val type: RemoteType,
    val distanceFromTarget: Float? = null,
    val address: RemotePoiAddressV2? = null,
) : RemoteSearchPoiV5 {
    @Serializable
    enum class RemoteType {
        /**
         * The only constant of RemoteType.
         */
        STOP_AREA,
    }
}
