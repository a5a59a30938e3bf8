/*
 * Serializable real-time payload giving a transit's id, departure instant and optional first
 * station name, tagged with a one-value info type.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryStreamRealTimeNextStopsInformationV1(
  val infoType: RemoteInfoType,
  val transitId: String,
  val departureDateTime: Instant,
  val firstStationName: String? = null,
) : RemoteItineraryStreamRealTimeInformationV1 {
  @Serializable
  enum class RemoteInfoType {
    /**
     * This is the only constant, so infoType can only hold NEXT_STOPS.
     */
    NEXT_STOPS,
  }
}
