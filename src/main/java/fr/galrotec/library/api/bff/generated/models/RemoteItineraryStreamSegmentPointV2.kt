/*
 * Holds one itinerary stream segment point as serializable data; only the coordinates are
 * required.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when accessibility level, name or zone are absent.
 */
@Serializable
public data class RemoteItineraryStreamSegmentPointV2(
  public val coordinates: RemoteGeographicCoordinatesV1,
  public val accessibilityLevel: RemoteItineraryStreamAccessibilityLevelV1? = null,
  public val name: String? = null,
  public val zone: Int? = null,
)
