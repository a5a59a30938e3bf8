/*
 * Describes one itinerary as a serializable record. The first nine properties must be present when
 * decoding, while the rest default to null so that missing keys are accepted. The nested enum
 * fixes which detail action an itinerary carries.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.Serializable

// Itinerary data
@Serializable
data class RemoteItineraryStreamV8(
    val id: String,
    val modes: String,
    val departureDateTime: Instant,
    val arrivalDateTime: Instant,
    val steps: kotlin.collections.List<RemoteItineraryStreamStepV3>,
    val durationInSeconds: Int,
    val caloricExpenditure: Double,
    val trackingId: String,
    val detailAction: RemoteDetailAction,
    val accessibilityLevel: RemoteItineraryStreamAccessibilityLevelV1? = null,
    val arrivalStationId: String? = null,
    val carboneDioxideEmissions: RemoteItineraryStreamCarboneDioxideEmissionsV2? = null,
    val cost: RemoteItineraryStreamCostV3? = null,
    val departureStationId: String? = null,
    val feedbackUrl: String? = null,
    val hasSpecialFare: Boolean? = null,
    val lengthInKilometers: Double? = null,
    val numberOfConnections: Int? = null,
    val profile: String? = null,
    val realTimeInformation: RemoteItineraryStreamRealTimeInformationV1? = null,
    val situations: RemoteItineraryStreamSituationsV1? = null,
) {
    /**
     * Constants are encoded and decoded by name, so any other string fails deserialization of the
     * whole itinerary, because detailAction has no default.
     */
    @Serializable
    enum class RemoteDetailAction {
        ROADMAP,
        BOOKING
    }
}
