/*
 * Holds one hub-point step of an itinerary stream as a serializable record that serves as a step
 * in all four step versions, with position, timing and the lines left and joined.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable
import kotlin.time.Instant

@Serializable
data class RemoteItineraryStreamHubPointStepV1(
    val coordinates: RemoteGeographicCoordinatesV1,
    val accessibilityLevel: RemoteItineraryStreamAccessibilityLevelV1,
    val name: RemoteLabelsV1,
    val stepType: RemoteStepType,
    val durationInSeconds: Int,
    val dateTime: Instant,
    val departureLineId: String,
    val arrivalLineId: String,
    val ariane: RemoteArianeLinkV1? = null,
    val lengthInKilometers: Double? = null,
) : RemoteItineraryStreamStepV1,
    RemoteItineraryStreamStepV2,
    RemoteItineraryStreamStepV3,
    RemoteItineraryStreamStepV4 {

    /**
     * With a single value, stepType can only be HUB_POINT, and any other decoded value fails.
     */
    @Serializable
    enum class RemoteStepType {
        HUB_POINT
    }

}
