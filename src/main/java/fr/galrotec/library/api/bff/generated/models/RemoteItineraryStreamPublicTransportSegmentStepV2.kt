/*
 * Models one public-transport leg of a streamed itinerary as JSON data that kotlinx.serialization
 * decodes into an immutable value, and it serves wherever a RemoteItineraryStreamStepV2 is
 * expected. The stepType enum nested in it tells which kind of vehicle the leg uses.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without a default must appear in the JSON, or decoding fails; the six nullable ones
 * become null when absent. Nothing here computes durationInSeconds from the two instants or checks
 * it against them.
 */
@Serializable
data class RemoteItineraryStreamPublicTransportSegmentStepV2(

    @SerialName(value = "arrivalDateTime")
    val arrivalDateTime: Instant,

    @SerialName(value = "departureDateTime")
    val departureDateTime: Instant,

    @SerialName(value = "polyline")
    val polyline: RemoteItineraryStreamPolylineV1,

    @SerialName(value = "durationInSeconds")
    val durationInSeconds: Int,

    @SerialName(value = "stepType")
    val stepType: RemoteStepType,

    @SerialName(value = "destinationName")
    val destinationName: RemoteLabelsV1,

    @SerialName(value = "stations")
    val stations: kotlin.collections.List<kotlin.String>,

    @SerialName(value = "hasSpecialFare")
    val hasSpecialFare: Boolean,

    @SerialName(value = "lengthInKilometers")
    val lengthInKilometers: kotlin.Double? = null,

    @SerialName(value = "comfort")
    val comfort: RemoteItineraryStreamSegmentComfortV1? = null,

    @SerialName(value = "cost")
    val cost: RemoteItineraryStreamCostV3? = null,

    @SerialName(value = "endPlatformMapping")
    val endPlatformMapping: RemoteItineraryStreamEndPlatformMappingV1? = null,

    @SerialName(value = "lineSituation")
    val lineSituation: RemoteDetailedSituationWithLineIdV1? = null,

    @SerialName(value = "transit")
    val transit: RemoteItineraryStreamTransitV1? = null,

) : RemoteItineraryStreamStepV2 {
    /**
    *
    * Values: BUS_SEGMENT, METRO_SEGMENT, TRAM_SEGMENT, RAIL_SEGMENT, CABLE_SEGMENT
    */
    @Serializable
    enum class RemoteStepType {
        BUS_SEGMENT, METRO_SEGMENT, TRAM_SEGMENT, RAIL_SEGMENT, CABLE_SEGMENT    }
}
