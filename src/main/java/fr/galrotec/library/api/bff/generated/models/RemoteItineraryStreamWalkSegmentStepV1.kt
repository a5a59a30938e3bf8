package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A walk segment step of an itinerary stream.
 *
 * @param arrivalDateTime Arrival date time at the step.
 * @param departureDateTime Departure date time at the step.
 * @param polyline Geographical line of the walk segment.
 * @param durationInSeconds Total time needed to walk this segment.
 * @param stepType Type of the step.
 * @param lengthInKilometers Total length of the walk segment in kilometers, or null if unknown.
 * @param pictoType Pictogram to display for the segment, if any.
 */

@Serializable
data class RemoteItineraryStreamWalkSegmentStepV1(
    public val arrivalDateTime: Instant,
    public val departureDateTime: Instant,
    public val polyline: RemoteItineraryStreamPolylineV1,
    public val durationInSeconds: Int,
    public val stepType: RemoteStepType,
    public val lengthInKilometers: Double? = null,
    public val pictoType: RemotePictoType? = null,
): RemoteItineraryStreamStepV1, RemoteItineraryStreamStepV2 {
    @Serializable
    public enum class RemoteStepType {
        WALK_SEGMENT,
    }

    /**
     * Pictogram shown for a walk segment.
     */
    @Serializable
    public enum class RemotePictoType {
        /**
         * The payload carries these lowercase serial names, not the constant names; constants can
         * be renamed freely, but serial names must match the API.
         */
        @SerialName(value = "tired_hiker")
        TIRED_HIKER,
        @SerialName(value = "hiker")
        HIKER,
        @SerialName(value = "classic")
        CLASSIC,
    }
}
