/*
 * Models one itinerary segment point for kotlinx serialization; only coordinates are required.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Properties with null defaults may be missing from decoded input and then stay null.
 */
@Serializable
public data class RemoteItinerarySegmentPointV1(
    val coordinates: RemoteGeographicCoordinatesV1,
    val accessibilityLevel: RemoteAccessibilityLevelV1? = null,
    val name: String? = null,
    val type: RemoteItinerarySegmentPointTypeV1? = null,
    val zone: Int? = null,
)
