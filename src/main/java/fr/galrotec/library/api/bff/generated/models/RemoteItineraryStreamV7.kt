/*
 * Holds one itinerary decoded with kotlinx.serialization: the non-null fields must be in the
 * payload, nullable ones fall back to null when missing, and each step and the real-time
 * information use their own named serializers.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable
import kotlin.time.Instant

@Serializable
data class RemoteItineraryStreamV7(
  val id: String,
  val modes: String,
  val departureDateTime: Instant,
  val arrivalDateTime: Instant,
  val steps: List<@Serializable(with = RemoteItineraryStreamStepV2Serializer::class) RemoteItineraryStreamStepV2>,
  val durationInSeconds: Int,
  val caloricExpenditure: Double,
  val trackingId: String,
  val detailAction: RemoteDetailAction,
  val accessibilityLevel: RemoteItineraryStreamAccessibilityLevelV1? = null,
  val arrivalStationId: String? = null,
  val carboneDioxideEmissions: RemoteItineraryStreamCarboneDioxideEmissionsV2? = null,
  val cost: RemoteItineraryStreamCostV3? = null,
  val departureStationId: String? = null,
  val feedbackUrl: String? = null,
  val hasSpecialFare: Boolean? = null,
  val lengthInKilometers: Double? = null,
  val numberOfConnections: Int? = null,
  val profile: String? = null,
  @Serializable(with = RemoteItineraryStreamRealTimeInformationV1Serializer::class)
  val realTimeInformation: RemoteItineraryStreamRealTimeInformationV1? = null,
  val situations: RemoteItineraryStreamSituationsV1? = null,
) {
  /**
   * Tells which detail action the itinerary offers; by default, any name other than ROADMAP or
   * BOOKING makes decoding fail.
   */
  @Serializable
  enum class RemoteDetailAction {
    ROADMAP,
    BOOKING,
  }
}
