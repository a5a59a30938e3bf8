/*
 * Holds a micromobility point of an itinerary segment as a kotlinx-serializable value with
 * coordinates, battery level, range and provider identity.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Decoding needs every field that has no default, while the nullable ones fall back to null when
 * absent.
 */
@Serializable
data class RemoteItinerarySegmentMicromobilityPointV2(
    val coordinates: RemoteGeographicCoordinatesV1,
    val batteryPercentage: Int,
    val currentRangeInKm: Double,
    val displayName: String,
    val externalProviderId: String,
    val accessibilityLevel: RemoteAccessibilityLevelV1? = null,
    val name: String? = null,
    val zone: Int? = null,
    val vehicleCode: String? = null,
)
