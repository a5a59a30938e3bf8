/*
 * Describes one public-transport leg of a streamed itinerary as a serializable data class that can
 * be used wherever a RemoteItineraryStreamSegmentV1 is expected, carrying mode, line, direction,
 * stops, disruption data and timing.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * Departure and arrival times are read and written as ISO-8601 text through
 * InstantIso8601Serializer. The three trailing nullable fields default to null, so input may leave
 * them out, while every other field must be present to decode.
 */
@Serializable
data class RemoteItineraryStreamPublicTransportationSegmentV1(
    val transportMode: RemoteItineraryStreamPublicTransportationSegmentV1TransportMode,
    @Serializable(with = InstantIso8601Serializer::class)
    val arrivalDateTime: Instant,
    val disruptionLevel: RemoteItineraryStreamDisruptionLevelV1,
    val trafficEvents: List<RemoteItineraryStreamPublicTransportationTrafficEventV1>,
    val groupOfLines: RemoteItineraryStreamSegmentGroupOfLinesV1,
    val line: RemoteItineraryStreamSegmentLineV1,
    val direction: RemoteItineraryStreamSegmentDirectionV1,
    val destinationName: String,
    val stopPoints: List<RemoteItineraryStreamSegmentStopPointV1>,
    @Serializable(with = InstantIso8601Serializer::class)
    val departureDateTime: Instant,
    val durationInSeconds: Int,
    val comfort: RemoteItineraryStreamSegmentComfortV1? = null,
    val nextStopRealTime: RemoteItineraryStreamSegmentNextStopRealTimeV1? = null,
    val trainElement: RemoteItineraryStreamSegmentTrainElementV1? = null,
) : RemoteItineraryStreamSegmentV1
