/*
 * Serializable value for a micromobility point in an itinerary stream segment, with its location,
 * battery level and range.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Decoding requires the five fields without defaults; any nullable field left out becomes null.
 */
@Serializable
public data class RemoteItineraryStreamSegmentMicromobilityPointV1(
    val coordinates: RemoteGeographicCoordinatesV1,
    val batteryPercentage: Int, val currentRangeInKm: Double, val displayName: String, val externalProviderId: String, val accessibilityLevel: RemoteItineraryStreamAccessibilityLevelV1? = null,
    val name: String? = null,
    val zone: Int? = null,
    val vehicleCode: String? = null,
)
