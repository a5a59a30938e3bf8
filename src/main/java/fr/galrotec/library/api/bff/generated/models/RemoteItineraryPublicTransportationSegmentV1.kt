/*
 * Describes one public-transport leg of an itinerary as a kotlinx.serialization model, with nested
 * types for its line, stops, disruption and optional extras.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * Both Instant fields are written and read as ISO-8601 strings; comfort, nextStopRealTime and
 * trainElement default to null, so input lacking them still decodes, while every other property
 * must be present.
 */
@Serializable
data class RemoteItineraryPublicTransportationSegmentV1(
    val transportMode: RemoteTransportMode,
    @Serializable(with = InstantIso8601Serializer::class)
    val arrivalTime: Instant,
    val disruptionLevel: RemoteDisruptionLevelV1,
    val trafficEventsReferences: List<RemoteTrafficEventReferenceV1>,
    val groupOfLines: RemoteItinerarySegmentGroupOfLinesV1,
    val line: RemoteItinerarySegmentLineV1,
    val direction: RemoteItinerarySegmentDirectionV1,
    val destinationName: String,
    val stopPoints: List<RemoteItinerarySegmentStopPointV1>,
    @Serializable(with = InstantIso8601Serializer::class)
    val departureTime: Instant,
    val durationInSeconds: Int,
    val comfort: RemoteItinerarySegmentComfortV1? = null,
    val nextStopRealTime: RemoteItinerarySegmentNextStopRealTimeV1? = null,
    val trainElement: RemoteItinerarySegmentTrainElementV1? = null,
) {
    /**
     * Each mode is encoded and decoded by its constant name, such as "TRAM".
     */
    @Serializable
    enum class RemoteTransportMode {
        BUS,
        METRO,
        TRAM,
        RAIL,
    }
}
