/*
 * Holds one VTC segment of an itinerary stream as a kotlinx-serializable value, implementing the
 * V1, V2 and V4 segment interfaces so one shape serves all three.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
public data class RemoteItineraryStreamVtcSegmentV1(
  public val transportMode: RemoteTransportMode,
  public val lengthInKilometers: Double,
  public val providerId: String,
  public val startPoint: RemoteItineraryStreamSegmentPointV1,
  public val endPoint: RemoteItineraryStreamSegmentPointV1,
  public val categories: List<RemoteItineraryStreamVtcSegmentCategoryV1>,
  public val departureDateTime: Instant,
  public val durationInSeconds: Int,
  public val polylineColor: String,
) : RemoteItineraryStreamSegmentV1, RemoteItineraryStreamSegmentV2, RemoteItineraryStreamSegmentV4 {
  @Serializable
  public enum class RemoteTransportMode {
    /**
     * As the only constant, this leaves transportMode with VTC as its sole possible value.
     */
    VTC,
  }
}
