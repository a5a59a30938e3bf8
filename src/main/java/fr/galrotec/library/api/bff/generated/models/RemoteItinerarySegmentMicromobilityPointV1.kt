/*
 * Holds one micromobility vehicle point of an itinerary segment, with its position, battery level,
 * remaining range in kilometres and provider identifiers, as a kotlinx-serializable value.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Decoding fails if any of the six properties without defaults is missing, while an absent
 * nullable property becomes null.
 */
@Serializable
data class RemoteItinerarySegmentMicromobilityPointV1(
    val coordinates: RemoteGeographicCoordinatesV1,
    val batteryPercentage: Int,
    val currentRangeInKm: Double,
    val displayName: String,
    val externalProviderId: String,
    val providerId: String,
    val accessibilityLevel: RemoteAccessibilityLevelV1? = null,
    val name: String? = null,
    val type: RemoteItinerarySegmentPointTypeV2? = null,
    val zone: Int? = null,
    val licencePlate: String? = null,
    val vehicleCode: String? = null,
)
