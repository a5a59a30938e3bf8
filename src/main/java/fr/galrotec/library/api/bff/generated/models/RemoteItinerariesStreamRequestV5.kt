/*
 * Holds the serializable request for an itinerary stream: origin and destination points, allowed
 * transport modes, a reduced-mobility flag, excluded line and station ids, and optional arrival or
 * departure instants.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * Both instants default to null, so decoded input may leave either out.
 */
@Serializable
public data class RemoteItinerariesStreamRequestV5(
    public val origin: RemoteItinerariesStreamRequestPoiV1,
    public val destination: RemoteItinerariesStreamRequestPoiV1,
    public val transportModes: List<RemoteItineraryStreamTransportModeV4>,
    public val withReducedMobility: Boolean,
    public val excludedLinesIds: List<String>,
    public val excludedStationsIds: List<String>,
    public val arrivalDateTime: Instant? = null,
    public val departureDateTime: Instant? = null,
)
