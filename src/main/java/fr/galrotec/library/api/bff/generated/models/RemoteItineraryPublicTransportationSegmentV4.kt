/*
 * Holds one public-transport leg of an itinerary as a kotlinx.serialization model that implements
 * RemoteItinerarySegmentV6, so it can be treated as that segment type. Departure and arrival times
 * are read from ISO-8601 strings into Instant values.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * Only comfort, nextStopRealTime and trainElement have defaults, so they may be absent and become
 * null. Every other property must be present, or decoding fails with a missing-field error.
 */
@Serializable
data class RemoteItineraryPublicTransportationSegmentV4(
    val transportMode: RemoteItineraryPublicTransportationSegmentV1TransportMode,
    
    @Serializable(with = InstantIso8601Serializer::class)
    val arrivalTime: Instant,
    
    val disruptionLevel: RemoteDisruptionLevelV1,
    
    val trafficEvents: List<RemotePublicTransportationTrafficEventV1>,
    
    val groupOfLines: RemoteItinerarySegmentGroupOfLinesV1,
    
    val line: RemoteItinerarySegmentLineV2,
    
    val direction: RemoteItinerarySegmentDirectionV1,
    
    val destinationName: String,
    
    val stopPoints: List<RemoteItinerarySegmentStopPointV2>,
    
    @Serializable(with = InstantIso8601Serializer::class)
    val departureTime: Instant,
    
    val durationInSeconds: Int,
    
    val comfort: RemoteItinerarySegmentComfortV1? = null,
    
    val nextStopRealTime: RemoteItinerarySegmentNextStopRealTimeV1? = null,
    
    val trainElement: RemoteItinerarySegmentTrainElementV3? = null,
) : RemoteItinerarySegmentV6
