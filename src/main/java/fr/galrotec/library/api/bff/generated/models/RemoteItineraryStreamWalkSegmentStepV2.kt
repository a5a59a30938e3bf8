/*
 * Describes one walking leg of a streamed itinerary as a serializable value, usable wherever
 * either the V3 or V4 step interface is expected.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.Instant

@Serializable
internal data class RemoteItineraryStreamWalkSegmentStepV2(
    val arrivalDateTime: Instant,
    val departureDateTime: Instant,
    val polyline: RemoteItineraryStreamPolylineV2,
    val durationInSeconds: Int,
    val stepType: RemoteStepType,
    val lengthInKilometers: Double? = null,
    val pictoType: RemotePictoType? = null,
) : RemoteItineraryStreamStepV3,
    RemoteItineraryStreamStepV4 {
    /**
     * Has no SerialName, so its one constant is written and read under its own name.
     */
    @Serializable
    internal enum class RemoteStepType {
        WALK_SEGMENT,
    }

    @Serializable
    internal enum class RemotePictoType {
        /**
         * Each constant is written and read under the lowercase name given in its SerialName.
         */
        @SerialName("tired_hiker")
        TIRED_HIKER,

        @SerialName("hiker")
        HIKER,

        @SerialName("classic")
        CLASSIC,
    }
}
