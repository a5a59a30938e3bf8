/*
 * Holds one itinerary segment point: required coordinates plus optional name, type, zone,
 * accessibility and integer counts.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Only coordinates must be present when decoding; every other field falls back to null.
 */
@Serializable
data class RemoteItinerarySegmentVlsPointV1(
    val coordinates: RemoteGeographicCoordinatesV1,
    val accessibilityLevel: RemoteAccessibilityLevelV1? = null,
    val name: String? = null,
    val type: RemoteItinerarySegmentPointTypeV1? = null,
    val zone: Int? = null,
    val availableStands: Int? = null,
    val ebike: Int? = null,
    val mechanical: Int? = null,
)
