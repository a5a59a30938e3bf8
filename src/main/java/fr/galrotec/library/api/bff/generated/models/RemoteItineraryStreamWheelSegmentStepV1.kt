/*
 * Models one bicycle or kick-scooter leg of a streamed itinerary as a kotlinx.serialization data
 * class that serves as both a V1 and a V2 stream step.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only length and offer reference have null defaults, so JSON missing those keys still decodes,
 * while missing any other field fails.
 */
@Serializable
data class RemoteItineraryStreamWheelSegmentStepV1(

  @SerialName(value = "arrivalDateTime")
  val arrivalDateTime: Instant,

  @SerialName(value = "departureDateTime")
  val departureDateTime: Instant,

  @SerialName(value = "polyline")
  val polyline: RemoteItineraryStreamPolylineV1,

  @SerialName(value = "durationInSeconds")
  val durationInSeconds: Int,

  @SerialName(value = "stepType")
  val stepType: RemoteStepType,

  @SerialName(value = "providerId")
  val providerId: String,

  @SerialName(value = "lengthInKilometers")
  val lengthInKilometers: Double? = null,

  @SerialName(value = "offerReference")
  val offerReference: String? = null,

) : RemoteItineraryStreamStepV1, RemoteItineraryStreamStepV2 {

  /**
  * Values: BICYCLE_SEGMENT,KICKSCOOTER_SEGMENT
  */

  @Serializable
  enum class RemoteStepType {

    /**
     * Without SerialName annotations, these constants are matched by their exact names in JSON.
     */
    BICYCLE_SEGMENT,
    KICKSCOOTER_SEGMENT;
  }

}
