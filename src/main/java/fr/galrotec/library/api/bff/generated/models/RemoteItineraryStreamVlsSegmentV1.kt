package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * A VLS segment of the itinerary.
 *
 * @param arrivalDateTime The arrival date-time of this segment.
 * @param lengthInKilometers The distance in kilometers of this segment.
 * @param departureDateTime The departure date-time of this segment.
 * @param durationInSeconds The duration in seconds of this segment.
 * @param providerId The ID of the provider.
 */
@Serializable

data class RemoteItineraryStreamVlsSegmentV1 (

    val transportMode: RemoteTransportMode,

    /* The arrival date-time of this segment. */
    val arrivalDateTime: Instant,

    /* The distance in kilometers of this segment. */
    val lengthInKilometers: Double,

    val polyline: RemoteItineraryStreamPolylineV1,

    /* The departure date-time of this segment. */
    val departureDateTime: Instant,

    /* The duration in seconds of this segment. */
    val durationInSeconds: Int,

    /* The ID of the provider. */
    val providerId: String,

    val endPoint: RemoteItineraryStreamSegmentVlsPointV1? = null,

    val startPoint: RemoteItineraryStreamSegmentVlsPointV1? = null
) : RemoteItineraryStreamSegmentV1, RemoteItineraryStreamSegmentV2, RemoteItineraryStreamSegmentV4{

    /**
     * Marked serializable so the transportMode field is written and read by its constant name.
     */
    @Serializable

    enum class RemoteTransportMode {
        /**
         * This is the only constant, so decoding a segment of this type whose transportMode holds
         * any other name fails by default rather than producing a value.
         */
        VLS
    }

}
