package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A segment of the itinerary that uses a micromobility vehicle.
 * @param transportMode <ul>
 * <li>[MICROMOBILITY] The itinerary uses one of the supported micromobility modes</li>
 * </ul>
 * @param lengthInKilometers The length of the segment in kilometers.
 * @param providerId The identifier of the micromobility provider.
 * Example: "5cedef77-759a-45a9-8b16-53e15e63dc65".
 * @param departureTime The date and time at which the segment will start.
 * @param durationInSeconds The duration of the segment in seconds.
 * @param vehicleType <ul>
 * <li>[KICKSCOOTER] The itinerary uses a kick scooter.</li>
 * <li>[BICYCLE] The itinerary uses a [station based] [bicycle].</li>
 * </ul>
 * @param offerReference The reference of the offer to select to book this vehicle.
 */
@Serializable
data class RemoteItineraryMicromobilitySegmentV2(
    val transportMode: RemoteTransportMode,
    val lengthInKilometers: Double,
    val providerId: String,
    val polyline: RemoteItineraryPolylineV1,
    val departureTime: Instant,
    val durationInSeconds: Int,
    val vehicleType: RemoteVehicleType,
    val offerReference: String,
    @SerialName("endPoint")
    val endPoint: RemoteItinerarySegmentPointV3? = null,
    @SerialName("startPoint")
    val startPoint: RemoteItinerarySegmentMicromobilityPointV2? = null
) : RemoteItinerarySegmentV6 {

    /**
     * Values: MICROMOBILITY
     */
    @Serializable
    enum class RemoteTransportMode {
        /**
         * As the only constant, this gives transportMode one valid value in this class. Without a
         * SerialName, the JSON string must be exactly "MICROMOBILITY", and renaming the constant
         * changes the wire format.
         */
        MICROMOBILITY
    }

    /**
     * Values: KICKSCOOTER,BICYCLE
     */
    @Serializable
    enum class RemoteVehicleType {
        /**
         * These constants are serialized by name. By default, a vehicle type missing from this
         * list fails decoding of the whole segment.
         */
        KICKSCOOTER,
        BICYCLE
    }

}
