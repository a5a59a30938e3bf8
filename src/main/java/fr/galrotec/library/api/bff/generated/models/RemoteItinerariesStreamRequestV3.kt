/*
 * Serializable data describing an itinerary search: origin and destination coordinates, allowed
 * transport modes, an accessibility flag, excluded lines and stations, and optional times.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * Both times default to null, and nothing here stops a caller from setting both or neither.
 */
@Serializable
public data class RemoteItinerariesStreamRequestV3 (
    public val origin: RemoteGeographicCoordinatesV1,
    public val destination: RemoteGeographicCoordinatesV1,
    public val transportModes: List<RemoteItineraryStreamTransportModeV3>,
    public val withReducedMobility: Boolean,
    public val excludedLinesIds: List<String>,
    public val excludedStationsIds: List<String>,
    public val arrivalDateTime: Instant? = null,
    public val departureDateTime: Instant? = null,
)
