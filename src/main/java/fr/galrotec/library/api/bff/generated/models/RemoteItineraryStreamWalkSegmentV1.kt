/*
 * Serializable walking leg of an itinerary stream, usable as a V1, V2 or V4 segment, with its two
 * walk points, departure and arrival instants, duration, and optional length and polyline.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * Length and polyline default to null, so input that omits them still decodes.
 */
@Serializable
public data class RemoteItineraryStreamWalkSegmentV1(
    public val transportMode: RemoteTransportMode,
    public val arrivalDateTime: Instant,
    public val startPoint: RemoteItineraryStreamSegmentWalkPointV1,
    public val endPoint: RemoteItineraryStreamSegmentWalkPointV1,
    public val departureDateTime: Instant,
    public val durationInSeconds: Int,
    public val lengthInKilometers: Double? = null,
    public val polyline: RemoteItineraryStreamPolylineV1? = null,
) : RemoteItineraryStreamSegmentV1, RemoteItineraryStreamSegmentV2, RemoteItineraryStreamSegmentV4 {
  @Serializable
  public enum class RemoteTransportMode {
    /**
     * The only constant, so transportMode is always WALK here.
     */
    WALK,
  }
}
