package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * Itinerary search v2 data
 */
@Serializable
public data class RemoteItinerariesStreamRequestV2(
    public val origin: RemoteGeographicCoordinatesV1,
    public val destination: RemoteGeographicCoordinatesV1,
    public val transportModes: List<RemoteItineraryStreamTransportModeV2>,
    public val withReducedMobility: Boolean,
    /**
     * Lines to exclude from research
     */
    public val excludedLinesIds: List<String>,
    /**
     * Stations to exclude from research
     */
    public val excludedStationsIds: List<String>,
    /**
     * Arrival datetime
     */
    public val arrivalDateTime: Instant? = null,
    /**
     * Departure datetime
     */
    public val departureDateTime: Instant? = null,
)
