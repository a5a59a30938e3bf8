/*
 * Serializable model of one public-transport step in an itinerary stream: fields without defaults
 * must be present when decoding, while nullable ones default to null if absent.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * durationInSeconds is stored as given and is not derived from the two timestamps.
 */
@Serializable
data class RemoteItineraryStreamPublicTransportSegmentStepV3(
  val arrivalDateTime: Instant,
  val departureDateTime: Instant,
  val polyline: RemoteItineraryStreamPolylineV2,
  val durationInSeconds: Int,
  val stepType: RemoteStepType,
  val destinationName: RemoteLabelsV1,
  val stations: kotlin.collections.List<kotlin.String>,
  val hasSpecialFare: Boolean,
  val lengthInKilometers: Double? = null,
  val comfort: RemoteItineraryStreamSegmentComfortV1? = null,
  val cost: RemoteItineraryStreamCostV3? = null,
  val endPlatformMapping: RemoteItineraryStreamEndPlatformMappingV1? = null,
  val lineSituation: RemoteDetailedSituationWithLineIdV1? = null,
  val transit: RemoteItineraryStreamTransitV1? = null,
) : RemoteItineraryStreamStepV3 {
  /**
   * Transport mode of the step; these five constants are the only values it can hold.
   */
  @Suppress("EnumFieldNaming")
  @Serializable
  public enum class RemoteStepType {
    BUS_SEGMENT,
    METRO_SEGMENT,
    TRAM_SEGMENT,
    RAIL_SEGMENT,
    CABLE_SEGMENT,
  }
}
