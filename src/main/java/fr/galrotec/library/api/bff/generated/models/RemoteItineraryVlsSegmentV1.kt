/*
 * Kotlinx serialization model for one itinerary segment of the RemoteItinerarySegmentV5 family,
 * mapping each JSON key through SerialName. Departure and arrival times are read and written as
 * ISO-8601 instants, and the start and end points are optional.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Constructor parameters without defaults must be present in the JSON or decoding fails, while
 * absent point fields become null.
 */
@Serializable
data class RemoteItineraryVlsSegmentV1(
    @SerialName("transportMode")
    
    val transportMode: RemoteTransportMode,
    @SerialName("arrivalTime")
    
    @Serializable(InstantIso8601Serializer::class)
    val arrivalTime: Instant,
    @SerialName("lengthInKilometers")
    
    val lengthInKilometers: Double,
    @SerialName("polyline")
    
    val polyline: RemoteItineraryPolylineV1,
    @SerialName("departureTime")
    
    @Serializable(InstantIso8601Serializer::class)
    val departureTime: Instant,
    @SerialName("durationInSeconds")
    
    val durationInSeconds: Int,
    @SerialName("network")
    
    val network: String,
    @SerialName("endPoint")
    
    val endPoint: RemoteItinerarySegmentVlsPointV1? = null,
    @SerialName("startPoint")
    
    val startPoint: RemoteItinerarySegmentVlsPointV1? = null
) : RemoteItinerarySegmentV5 {

    /**
     * With VLS as its only constant and no SerialName on it, transportMode decodes only from the
     * string "VLS"; any other value fails.
     */
    @Serializable

    enum class RemoteTransportMode {
        VLS;
    }
}
