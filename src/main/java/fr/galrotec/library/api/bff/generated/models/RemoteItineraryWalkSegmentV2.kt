/*
 * Serializable model of the walking leg of an itinerary, one kind of RemoteItinerarySegmentV6;
 * length and polyline default to null, so input may omit them.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

// Auto-generated code.
@Serializable
data class RemoteItineraryWalkSegmentV2(
    val transportMode: RemoteTransportMode,
    val arrivalTime: Instant,
    val startPoint: RemoteItinerarySegmentWalkPointV1,
    val endPoint: RemoteItinerarySegmentWalkPointV1,
    val departureTime: Instant,
    val durationInSeconds: Int,
    val lengthInKilometers: Double? = null,
    val polyline: RemoteItineraryPolylineV1? = null,
) : RemoteItinerarySegmentV6 {
    /**
     * Serialized by constant name, so transportMode can only hold the values below.
     */
    @Serializable
    enum class RemoteTransportMode {
        /**
         * The only constant, so decoding any other transport mode string into this class fails.
         */
        WALK,
    }
}
