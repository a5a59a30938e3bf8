package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * Itineraries request.
 */
@Serializable
public data class RemoteItinerariesStreamRequestV1(
    val origin: RemoteGeographicCoordinatesV1,
    val destination: RemoteGeographicCoordinatesV1,
    val transportModes: List<RemoteItineraryStreamTransportModeV1>,
    val withReducedMobility: Boolean,
    /**
     * Optional arrival date time of the itinerary.
     */
    val arrivalDateTime: Instant? = null,
    /**
     * Optional departure date time of the itinerary.
     */
    val departureDateTime: Instant? = null,
)
