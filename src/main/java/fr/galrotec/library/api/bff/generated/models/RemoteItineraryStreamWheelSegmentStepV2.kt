/*
 * Holds one bicycle or kick-scooter step of a streamed itinerary as a serializable data class that
 * fits both step interfaces, V3 and V4.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * Because length and offer reference default to null, input that lacks them still decodes.
 */
@Serializable
public data class RemoteItineraryStreamWheelSegmentStepV2(
    public val arrivalDateTime: Instant,
    public val departureDateTime: Instant,
    public val polyline: RemoteItineraryStreamPolylineV2,
    public val durationInSeconds: Int,
    public val stepType: RemoteStepType,
    public val providerId: String,
    public val lengthInKilometers: Double? = null,
    public val offerReference: String? = null,
) : RemoteItineraryStreamStepV3, RemoteItineraryStreamStepV4 {
    /**
     * The step type is written and read as its constant name.
     */
    @Serializable
    public enum class RemoteStepType {
        BICYCLE_SEGMENT,
        KICKSCOOTER_SEGMENT,
    }
}
