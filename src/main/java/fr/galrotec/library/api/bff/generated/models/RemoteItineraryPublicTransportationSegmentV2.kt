package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * An itinerary public transportation segment.
 */
@Serializable
data class RemoteItineraryPublicTransportationSegmentV2(
    val transportMode: RemoteItineraryPublicTransportationSegmentV1TransportMode,
    /**
     * Represents a point in time based on ISO-8601.
     */
    @Serializable(InstantIso8601Serializer::class)
    val arrivalTime: Instant,
    val disruptionLevel: RemoteDisruptionLevelV1,
    val trafficEvents: List<RemotePublicTransportationTrafficEventV1>,
    val groupOfLines: RemoteItinerarySegmentGroupOfLinesV1,
    val line: RemoteItinerarySegmentLineV2,
    val direction: RemoteItinerarySegmentDirectionV1,
    val destinationName: String,
    val stopPoints: List<RemoteItinerarySegmentStopPointV2>,
    /**
     * Represents a point in time based on ISO-8601.
     */
    @Serializable(InstantIso8601Serializer::class)
    val departureTime: Instant,
    val durationInSeconds: Int,
    val comfort: RemoteItinerarySegmentComfortV1? = null,
    val nextStopRealTime: RemoteItinerarySegmentNextStopRealTimeV1? = null,
    val trainElement: RemoteItinerarySegmentTrainElementV1? = null,
)
