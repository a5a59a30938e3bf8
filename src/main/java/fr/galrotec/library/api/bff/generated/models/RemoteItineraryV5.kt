package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * The object describes an itinerary
 *
 * @param segments The sequence of transport segments/legs comprising the journey
 * @param durationInSeconds The estimated time of travel in seconds
 * @param caloricExpenditure Calories burnt during the journey
 * @param carboneDioxideEmissions total CO2 emission
 * @param signature Global signature of an itinerary
 */
@Deprecated(message = "Deprecated in OpenAPI")
@Serializable
data class RemoteItineraryV5(

  val departureTime: Instant,

  val arrivalTime: Instant,

  /* The sequence of transport segments/legs comprising the journey */
  val segments: List<@Serializable(with = RemoteItinerarySegmentV5Serializer::class) RemoteItinerarySegmentV5>,

  /* The estimated time of travel in seconds */
  val durationInSeconds: Int,

  /* Calories burnt during the journey */
  val caloricExpenditure: Double,

  val disruptionLevel: RemoteDisruptionLevelV1,

  val numberOfConnections: Int,

  val accessibilityLevel: RemoteAccessibilityLevelV1? = null,

  val carboneDioxideEmissions: RemoteCarboneDioxideEmissionsV1? = null,

  @Serializable(with = RemoteItineraryCostV1Serializer::class)
  val cost: RemoteItineraryCostV1? = null,

  val profile: String? = null,

  /* Global signature of an itinerary */
  val signature: String? = null
)
