/*
 * Models one public-transport step of a streamed itinerary as a serializable record usable
 * wherever a RemoteItineraryStreamStepV1 is expected.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * The trailing nullable properties default to null, so decoding succeeds when their keys are
 * absent, while every other property must be present.
 */
@Serializable
data class RemoteItineraryStreamPublicTransportSegmentStepV1(
  val arrivalDateTime: Instant,
  val departureDateTime: Instant,
  val polyline: RemoteItineraryStreamPolylineV1,
  val durationInSeconds: Int,
  val stepType: RemoteStepType,
  val destinationName: RemoteLabelsV1,
  val disruptionLevel: RemoteItineraryStreamDisruptionLevelV1,
  val stations: List<String>,
  val hasSpecialFare: Boolean,
  val lengthInKilometers: Double? = null,
  val comfort: RemoteItineraryStreamSegmentComfortV1? = null,
  val cost: RemoteItineraryStreamCostV3? = null,
  val endPlatformMapping: RemoteItineraryStreamEndPlatformMappingV1? = null,
  val trafficEvent: RemoteItineraryStreamPublicTransportationTrafficEventV2? = null,
  val transit: RemoteItineraryStreamTransitV1? = null,
) : RemoteItineraryStreamStepV1 {
  /**
   * Possible stepType values, matched by constant name when serialized.
   */
  @Serializable
  enum class RemoteStepType {
    BUS_SEGMENT,
    METRO_SEGMENT,
    TRAM_SEGMENT,
    RAIL_SEGMENT,
  }
}
