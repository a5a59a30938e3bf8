/*
 * Models one micromobility leg of an itinerary as a kotlinx-serializable RemoteItinerarySegmentV5,
 * with nested enums limiting the allowed mode and vehicle values.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * Both points default to null, so input that lacks them still decodes.
 */
@Serializable
data class RemoteItineraryMicromobilitySegmentV1 (
    val transportMode: RemoteTransportMode,
    val lengthInKilometers: Double,
    val providerId: String,
    val polyline: RemoteItineraryPolylineV1,
    val departureTime: Instant,
                                                  val durationInSeconds: Int,
    val vehicleType: RemoteVehicleType,
    val endPoint: RemoteItinerarySegmentPointV2? = null,
    val startPoint: RemoteItinerarySegmentMicromobilityPointV1? = null
) : RemoteItinerarySegmentV5 {

    @Serializable
    enum class RemoteTransportMode {
        /**
         * This is the only constant, so every segment of this type carries the same mode.
         */
        MICROMOBILITY;
    }

    @Serializable
    enum class RemoteVehicleType {
        KICKSCOOTER,
        BICYCLE;
    }

}
