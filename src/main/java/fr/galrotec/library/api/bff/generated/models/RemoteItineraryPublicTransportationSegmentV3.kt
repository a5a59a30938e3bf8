/*
 * Holds one public-transport leg of an itinerary in read-only properties that
 * kotlinx.serialization can encode and decode, and exposes it as a RemoteItinerarySegmentV5.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * Every field without a default must be present when decoding, while comfort, nextStopRealTime and
 * trainElement may be missing and then decode as null. Departure and arrival times are
 * kotlinx-datetime Instants, so they carry no time zone.
 */
@Serializable
data class RemoteItineraryPublicTransportationSegmentV3(
	val transportMode: RemoteItineraryPublicTransportationSegmentV1TransportMode,
	val arrivalTime: Instant,
	val disruptionLevel: RemoteDisruptionLevelV1,
	val trafficEvents: List<RemotePublicTransportationTrafficEventV1>,
	val groupOfLines: RemoteItinerarySegmentGroupOfLinesV1,
	val line: RemoteItinerarySegmentLineV2,
	val direction: RemoteItinerarySegmentDirectionV1,
	val destinationName: String,
	val stopPoints: List<RemoteItinerarySegmentStopPointV2>,
	val departureTime: Instant,
	val durationInSeconds: Int,
	val comfort: RemoteItinerarySegmentComfortV1? = null,
	val nextStopRealTime: RemoteItinerarySegmentNextStopRealTimeV1? = null,
	val trainElement: RemoteItinerarySegmentTrainElementV2? = null,
) : RemoteItinerarySegmentV5
