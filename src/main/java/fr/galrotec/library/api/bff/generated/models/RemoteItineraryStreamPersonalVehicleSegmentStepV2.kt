/*
 * Declares a serializable personal-vehicle itinerary step that serves as both a V3 and a V4 stream
 * step.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * When decoding, the input may omit lengthInKilometers, which is then null.
 */
@Serializable
public data class RemoteItineraryStreamPersonalVehicleSegmentStepV2(
    public val arrivalDateTime: Instant,

    public val departureDateTime: Instant,

    public val polyline: RemoteItineraryStreamPolylineV2,

    public val durationInSeconds: Int,

    public val stepType: RemoteStepType,

    public val lengthInKilometers: Double? = null,
) : RemoteItineraryStreamStepV3, RemoteItineraryStreamStepV4 {

    @Serializable
    public enum class RemoteStepType {
        /**
         * This is the only constant, so stepType always holds this value.
         */
        PERSONAL_BICYCLE_SEGMENT,
    }
}
