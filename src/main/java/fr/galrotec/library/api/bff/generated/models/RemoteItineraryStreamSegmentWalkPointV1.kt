package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/** Point de segment de marche avec zone optionnelle. */
@Serializable
data class RemoteItineraryStreamSegmentWalkPointV1(
    val coordinates: RemoteGeographicCoordinatesV1,
    val accessibilityLevel: RemoteItineraryStreamAccessibilityLevelV1? = null,
    val name: String? = null,
    val type: RemoteItineraryStreamSegmentPointTypeV1? = null,
    val zone: Int? = null,
    val entrance: RemoteItineraryStreamSegmentWalkPointEntranceV1? = null,
)
