/*
 * Serializable model of an itinerary's walking leg, implementing RemoteItinerarySegmentV5; length
 * and polyline default to null when missing from input.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryWalkSegmentV1(
    val transportMode: RemoteTransportMode,
    val arrivalTime: Instant,
    val startPoint: RemoteItinerarySegmentPointV1,
    val endPoint: RemoteItinerarySegmentPointV1,
    val departureTime: Instant,
    val durationInSeconds: Int,
    val lengthInKilometers: Double? = null,
    val polyline: RemoteItineraryPolylineV1? = null
) : RemoteItinerarySegmentV5 {
    /**
     * Has WALK as its only constant, so decoding any other transportMode value fails.
     */
    @Serializable
    enum class RemoteTransportMode {
        WALK
    }
}
