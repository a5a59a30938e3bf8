package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * Request for remote itineraries stream with a time of arrival or departure
 */
@Serializable
public data class RemoteItinerariesStreamRequestV4(
    val origin: RemoteItinerariesStreamRequestPoiV1,
    val destination: RemoteItinerariesStreamRequestPoiV1,
    val transportModes: List<RemoteItineraryStreamTransportModeV3>,
    val withReducedMobility: Boolean,
    val excludedLinesIds: List<String>,
    val excludedStationsIds: List<String>,
    val arrivalDateTime: Instant? = null,
    val departureDateTime: Instant? = null,
)
