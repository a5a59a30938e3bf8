/*
 * Holds one itinerary-stream step at a micromobility parking zone (position, accessibility,
 * labels, time, provider) and stands as a step in all four stream step versions.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
public data class RemoteItineraryStreamMicromobilityParkingZonePointStepV1(
    public val coordinates: RemoteGeographicCoordinatesV1,
    public val accessibilityLevel: RemoteItineraryStreamAccessibilityLevelV1,
    public val name: RemoteLabelsV1,
    public val stepType: RemoteStepType,
    public val dateTime: Instant,
    public val providerId: String,
) : RemoteItineraryStreamStepV1,
    RemoteItineraryStreamStepV2,
    RemoteItineraryStreamStepV3,
    RemoteItineraryStreamStepV4 {
    @Serializable
    public enum class RemoteStepType {
        /**
         * The only constant, so decoding any other stepType value fails.
         */
        MICROMOBILITY_PARKING_ZONE_POINT,
    }
}
