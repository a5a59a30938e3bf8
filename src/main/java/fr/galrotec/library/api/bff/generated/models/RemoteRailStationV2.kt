package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Rail station record decoded by kotlinx.serialization; ariane and facilities default to null and
 * may be absent from the input, while a missing key for any other property fails decoding.
 */
@Serializable
data class RemoteRailStationV2(
    val id: String,
    @SerialName("nameLabels")
    val nameLabels: RemoteLabelsV1,
    val city: String,
    @SerialName("postalCode")
    val postalCode: String,
    val coordinates: RemoteGeographicCoordinatesV1,
    val lines: List<RemoteLineV13>,
    val transits: List<RemoteTransitV2>,
    val ariane: RemoteArianeLinkV1? = null,
    val facilities: RemoteRailStationFacilitiesV1? = null,
)
