/*
 * Models one personal-vehicle leg of a streamed itinerary for kotlinx serialization, with its
 * times, distance, route line, endpoints and mode; it implements three segment interfaces so one
 * value fits each.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable
import kotlin.time.Instant

@Serializable
data class RemoteItineraryStreamPersonalVehicleSegmentV1 (
    val arrivalDateTime: Instant,
    val lengthInKilometers: Double,
    val polyline: RemoteItineraryStreamPolylineV1,
    val startPoint: RemoteItineraryStreamSegmentPointV1,
    val endPoint: RemoteItineraryStreamSegmentPointV1,
    val departureDateTime: Instant,
    val durationInSeconds: Int,
    val transportMode: RemoteTransportMode
) : RemoteItineraryStreamSegmentV1, RemoteItineraryStreamSegmentV2, RemoteItineraryStreamSegmentV4 {
    /**
     * Only a personal car or bicycle is accepted; any other mode name fails decoding unless the
     * decoder is configured otherwise.
     */
    @Serializable
    enum class RemoteTransportMode {
        PERSONAL_CAR,
        PERSONAL_BICYCLE,
    }
}
