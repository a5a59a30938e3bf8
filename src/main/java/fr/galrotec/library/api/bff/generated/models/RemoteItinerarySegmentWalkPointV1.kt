/*
 * Holds one walking point of an itinerary segment as a serializable value; only the coordinates
 * are required.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Fields defaulting to null may be absent when decoding and then stay null.
 */
@Serializable
data class RemoteItinerarySegmentWalkPointV1(
    val coordinates: RemoteGeographicCoordinatesV1,
    val accessibilityLevel: RemoteAccessibilityLevelV1? = null,
    val name: String? = null,
    val type: RemoteItinerarySegmentPointTypeV1? = null,
    val zone: Int? = null,
    val entrance: RemoteItinerarySegmentWalkPointEntranceV1? = null
)
