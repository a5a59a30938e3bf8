/*
 * Holds one public-transport leg of an itinerary stream as an immutable value, decoded or encoded
 * through kotlinx.serialization and usable wherever a RemoteItineraryStreamSegmentV4 is expected.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * The generated serializer treats the four nullable properties that have defaults as optional,
 * leaving them null when absent; every other property is required, so input lacking one fails to
 * decode.
 */
@Serializable
data class RemoteItineraryStreamPublicTransportationSegmentV4(
    val transportMode: RemoteItineraryStreamPublicTransportationSegmentV1TransportMode,
    val arrivalDateTime: Instant,
    val disruptionLevel: RemoteItineraryStreamDisruptionLevelV1,
    val trafficEvents: List<RemoteItineraryStreamPublicTransportationTrafficEventV1>,
    val groupOfLines: RemoteItineraryStreamSegmentGroupOfLinesV1,
    val line: RemoteItineraryStreamSegmentLineV1,
    val direction: RemoteItineraryStreamSegmentDirectionV1,
    val destinationName: String,
    val stopPoints: List<RemoteItineraryStreamSegmentStopPointV1>,
    val departureDateTime: Instant,
    val durationInSeconds: Int,
    val hasSpecialFare: Boolean,
    val ariane: RemoteArianeLinkV1? = null,
    val comfort: RemoteItineraryStreamSegmentComfortV1? = null,
    val trainElement: RemoteItineraryStreamSegmentTrainElementV1? = null,
    val transit: RemoteItineraryStreamTransitV1? = null,
) : RemoteItineraryStreamSegmentV4
