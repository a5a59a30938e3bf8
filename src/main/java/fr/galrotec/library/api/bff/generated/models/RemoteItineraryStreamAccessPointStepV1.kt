/*
 * Models an itinerary stream access-point step as a serializable value that implements all four
 * step interface versions; ariane and entrance default to null when they are absent.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteItineraryStreamAccessPointStepV1(
    val coordinates: RemoteGeographicCoordinatesV1,
    val accessibilityLevel: RemoteItineraryStreamAccessibilityLevelV1,
    val name: RemoteLabelsV1,
    val stepType: RemoteStepType,
    val isEntrance: Boolean,
    val lineId: String,
    val dateTime: Instant,
    val ariane: RemoteArianeLinkV1? = null,
    val entrance: RemoteItineraryStreamAccessPointStepEntranceV1? = null,
) : RemoteItineraryStreamStepV1, RemoteItineraryStreamStepV2, RemoteItineraryStreamStepV3, RemoteItineraryStreamStepV4 {
    @Serializable
    public enum class RemoteStepType {
        /**
         * This is the sole constant, so stepType accepts only this value when decoded.
         */
        ACCESS_POINT,
    }
}
