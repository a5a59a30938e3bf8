/*
 * Holds one personal-vehicle step of a streamed itinerary (times, polyline, duration, optional
 * length), serializable and usable as either a V1 or V2 step.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * Represents a bicycle segment step
 */
@Serializable
public data class RemoteItineraryStreamPersonalVehicleSegmentStepV1(
  public val arrivalDateTime: Instant,
  public val departureDateTime: Instant,
  public val polyline: RemoteItineraryStreamPolylineV1,
  public val durationInSeconds: Int,
  public val stepType: RemoteStepType,
  public val lengthInKilometers: Double? = null,
) : RemoteItineraryStreamStepV1, RemoteItineraryStreamStepV2 {
  /**
   * Serializable so stepType is encoded by its constant name.
   */
  @Serializable
  public enum class RemoteStepType {
    /**
     * The only constant, so stepType always holds this value.
     */
    PERSONAL_BICYCLE_SEGMENT,
  }
}
