/*
 * Models one itinerary segment whose transport mode is VLS as a serializable data class that
 * implements RemoteItinerarySegmentV6, with Instant times and optional start and end points.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * Only startPoint and endPoint have defaults, so input without them still deserializes to null;
 * every other property must be present.
 */
@Serializable
data class RemoteItineraryVlsSegmentV2(
    val transportMode: RemoteTransportMode,
    val arrivalTime: Instant,
    val lengthInKilometers: Double,
    val polyline: RemoteItineraryPolylineV1,
    val departureTime: Instant,
    val durationInSeconds: Int,
    val providerId: String,
    val endPoint: RemoteItinerarySegmentVlsPointV1? = null,
    val startPoint: RemoteItinerarySegmentVlsPointV1? = null,
) : RemoteItinerarySegmentV6 {
    @Serializable
    enum class RemoteTransportMode {
        /**
         * VLS is the only constant, so transportMode can hold no other value.
         */
        VLS,
    }
}
