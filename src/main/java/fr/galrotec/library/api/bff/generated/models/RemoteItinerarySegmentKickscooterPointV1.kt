/*
 * Models a kick-scooter point on an itinerary segment, carrying its position, vehicle identifiers
 * and battery level for kotlinx serialization.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Decoding fails if the first four fields are missing, while absent nullable fields fall back to
 * null.
 */
@Serializable
data class RemoteItinerarySegmentKickscooterPointV1(
  val coordinates: RemoteGeographicCoordinatesV1,
  val licencePlate: String,
  val vehicleCode: String,
  val batteryPercentage: Int,
  val accessibilityLevel: RemoteAccessibilityLevelV1? = null,
  val name: String? = null,
  val type: RemoteItinerarySegmentPointTypeV1? = null,
  val zone: Int? = null,
)
