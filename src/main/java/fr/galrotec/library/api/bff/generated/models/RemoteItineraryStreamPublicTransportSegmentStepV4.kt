package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * Step that can be embedded in an itinerary stream v4.
 */
@Serializable
public data class RemoteItineraryStreamPublicTransportSegmentStepV4(
    val arrivalDateTime: Instant,
    val departureDateTime: Instant,

    /**
     * Polyline of a step. This polyline represents the path followed by the step.
     */
    val polyline: RemoteItineraryStreamPolylineV2,

    /**
     * Duration in seconds of a specific step type.
     */
    val durationInSeconds: Int,

    /**
     * Type of step
     */
    val stepType: RemoteStepType,

    /**
     * The labels corresponding to the destination of a transport.
     */
    val destinationName: RemoteLabelsV1,

    /**
     * All the stops of the public transport segment.
     */
    val stations: List<String>,

    val hasSpecialFare: Boolean,
    val lengthInKilometers: Double? = null,
    val comfort: RemoteItineraryStreamSegmentComfortV1? = null,
    val cost: RemoteItineraryStreamCostV3? = null,
    val displayArrivalStation: Boolean? = null,
    val endPlatformMapping: RemoteItineraryStreamEndPlatformMappingV1? = null,
    val lineSituation: RemoteDetailedSituationWithLineIdV2? = null,
    val transit: RemoteItineraryStreamTransitV1? = null,
) : RemoteItineraryStreamStepV4 {
    /**
     * Encoded by constant name because no SerialName is given, so renaming a constant changes the
     * wire value that stepType accepts. With default Json settings, a step type outside these five
     * makes decoding of the whole step fail, since stepType has no default.
     */
    @Serializable
    public enum class RemoteStepType {
        BUS_SEGMENT,
        METRO_SEGMENT,
        TRAM_SEGMENT,
        RAIL_SEGMENT,
        CABLE_SEGMENT
    }
}
