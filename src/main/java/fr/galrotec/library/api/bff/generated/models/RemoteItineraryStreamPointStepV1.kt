/*
 * Serializable point step of an itinerary stream, holding its coordinates, accessibility level and
 * name labels; none of them has a default, so each must be present.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteItineraryStreamPointStepV1(
  public val coordinates: RemoteGeographicCoordinatesV1,
  public val accessibilityLevel: RemoteItineraryStreamAccessibilityLevelV1,
  public val name: RemoteLabelsV1,
)
