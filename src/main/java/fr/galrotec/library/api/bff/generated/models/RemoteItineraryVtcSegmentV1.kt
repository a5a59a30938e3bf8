/*
 * Holds one VTC leg of an itinerary as a kotlinx-serializable segment, with its start and end
 * points, categories, departure instant, distance, duration and polyline color.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryVtcSegmentV1(
  val transportMode: RemoteTransportMode,
  val lengthInKilometers: Double,
  val network: String,
  val startPoint: RemoteItinerarySegmentPointV1,
  val endPoint: RemoteItinerarySegmentPointV1,
  val categories: List<RemoteItineraryVtcSegmentCategoryV1>,
  val departureTime: Instant,
  val durationInSeconds: Int,
  val polylineColor: String,
) : RemoteItinerarySegmentV5 {

  /**
   * Has only one constant, so the transportMode of this segment can only be VTC.
   */
  @Serializable
  enum class RemoteTransportMode {
    VTC,
  }
}
