/*
 * Carries one address point step of an itinerary stream: its coordinates, accessibility level,
 * picto and instant. It can serve as a step in all four stream step versions.
 */
package fr.galrotec.library.api.bff.generated.models

@kotlinx.serialization.Serializable
data class RemoteItineraryStreamAddressPointStepV1(
    val stepType: RemoteStepType,
    val coordinates: RemoteGeographicCoordinatesV1,
    val accessibilityLevel: RemoteItineraryStreamAccessibilityLevelV1,
    val pictoType: RemoteItineraryStreamAddressPointStepPictoTypeV1,
    val dateTime: kotlin.time.Instant,
) : RemoteItineraryStreamStepV1, RemoteItineraryStreamStepV2, RemoteItineraryStreamStepV3, RemoteItineraryStreamStepV4 {

    @kotlinx.serialization.Serializable
    enum class RemoteStepType {
        /**
         * This is the only constant, so stepType is always ADDRESS_POINT in JSON.
         */
        ADDRESS_POINT,
    }
}
