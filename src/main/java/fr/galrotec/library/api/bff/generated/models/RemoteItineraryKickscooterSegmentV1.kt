/*
 * Serializable model of a kick-scooter itinerary segment implementing RemoteItinerarySegmentV5;
 * start and end points default to null, so kotlinx.serialization accepts input that omits them.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryKickscooterSegmentV1(
    val transportMode: RemoteTransportMode,
    val lengthInKilometers: Double,
    val network: String,
    val polyline: RemoteItineraryPolylineV1,
    val departureTime: Instant,
    val durationInSeconds: Int,
    val endPoint: RemoteItinerarySegmentPointV1? = null,
    val startPoint: RemoteItinerarySegmentKickscooterPointV1? = null,
) : RemoteItinerarySegmentV5 {
    /**
     * Its only constant, KICKSCOOTER, is the only value transportMode can hold.
     */
    @Serializable
    enum class RemoteTransportMode {
        KICKSCOOTER,
    }

}
