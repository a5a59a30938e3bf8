package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Itinerary stream segment point.
 * @param coordinates Geographic coordinates.
 * @param accessibilityLevel Accessibility level.
 * @param name Point name.
 * @param type Point type.
 * @param zone Zone.
 */
@Serializable
public data class RemoteItineraryStreamSegmentPointV1(
    @SerialName(value = "coordinates") val coordinates: RemoteGeographicCoordinatesV1,
    @SerialName(value = "accessibilityLevel") val accessibilityLevel: RemoteItineraryStreamAccessibilityLevelV1? = null,
    @SerialName(value = "name") val name: String? = null,
    @SerialName(value = "type") val type: RemoteItineraryStreamSegmentPointTypeV1? = null,
    @SerialName(value = "zone") val zone: Int? = null,
)
