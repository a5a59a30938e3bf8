/*
 * Holds one micromobility leg of an itinerary stream as a serializable value, covering distance,
 * duration, provider, offer, vehicle type and route polyline. Implementing the V1, V2 and V4
 * segment interfaces lets one instance stand in any of those segment types.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * Only endPoint and startPoint have defaults, so they may be missing when decoding; every other
 * property must be present.
 */
@Serializable
public data class RemoteItineraryStreamMicromobilitySegmentV1(
  public val transportMode: RemoteTransportMode,
  public val lengthInKilometers: Double,
  public val providerId: String,
  public val polyline: RemoteItineraryStreamPolylineV1,
  public val departureDateTime: Instant,
  public val durationInSeconds: Int,
  public val vehicleType: RemoteVehicleType,
  public val offerReference: String,
  public val endPoint: RemoteItineraryStreamSegmentPointV2? = null,
  public val startPoint: RemoteItineraryStreamSegmentMicromobilityPointV1? = null,
) : RemoteItineraryStreamSegmentV1, RemoteItineraryStreamSegmentV2, RemoteItineraryStreamSegmentV4 {
  @Serializable
  public enum class RemoteTransportMode {
    MICROMOBILITY,
  }

  @Serializable
  public enum class RemoteVehicleType {
    KICKSCOOTER,
    BICYCLE,
  }
}
