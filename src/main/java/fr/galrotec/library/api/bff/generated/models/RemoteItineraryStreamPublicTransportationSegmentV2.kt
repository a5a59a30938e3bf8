/*
 * Defines a serializable value type for one public-transport leg of an itinerary stream. It
 * carries the mode, line, direction, stop points, departure and arrival instants, duration and
 * disruption data. It implements RemoteItineraryStreamSegmentV2, so code that handles that type
 * can receive it.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * Both instants pass through InstantIso8601Serializer, so they are read and written as ISO-8601
 * text. The last four properties default to null and may be missing from the input, while every
 * other property must be present.
 */
@Serializable
public data class RemoteItineraryStreamPublicTransportationSegmentV2(
    public val transportMode: RemoteItineraryStreamPublicTransportationSegmentV1TransportMode,
    @Serializable(with = InstantIso8601Serializer::class)
    public val arrivalDateTime: Instant,
    public val disruptionLevel: RemoteItineraryStreamDisruptionLevelV1,
    public val trafficEvents: List<RemoteItineraryStreamPublicTransportationTrafficEventV1>,
    public val groupOfLines: RemoteItineraryStreamSegmentGroupOfLinesV1,
    public val line: RemoteItineraryStreamSegmentLineV1,
    public val direction: RemoteItineraryStreamSegmentDirectionV1,
    public val destinationName: String,
    public val stopPoints: List<RemoteItineraryStreamSegmentStopPointV1>,
    @Serializable(with = InstantIso8601Serializer::class)
    public val departureDateTime: Instant,
    public val durationInSeconds: Int,
    public val ariane: RemoteArianeLinkV1? = null,
    public val comfort: RemoteItineraryStreamSegmentComfortV1? = null,
    public val nextStopRealTime: RemoteItineraryStreamSegmentNextStopRealTimeV1? = null,
    public val trainElement: RemoteItineraryStreamSegmentTrainElementV1? = null,
) : RemoteItineraryStreamSegmentV2
