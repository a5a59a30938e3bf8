/*
 * Serializable model of one itinerary segment driven or ridden by personal vehicle, implementing
 * RemoteItinerarySegmentV6 with timestamps as kotlinx Instants.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryPersonalVehicleSegmentV1(
    val arrivalTime: Instant,

    val lengthInKilometers: Double,

    val polyline: RemoteItineraryPolylineV1,

    val startPoint: RemoteItinerarySegmentPointV1,

    val endPoint: RemoteItinerarySegmentPointV1,

    val departureTime: Instant,

    val durationInSeconds: Int,

    val transportMode: RemoteTransportMode,
) : RemoteItinerarySegmentV6 {
    /**
     * Encoded by constant name; with default Json settings, decoding any other mode string fails.
     */
    @Serializable
    enum class RemoteTransportMode {
        PERSONAL_CAR,
        PERSONAL_BICYCLE,
    }
}
