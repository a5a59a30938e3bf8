package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 *  Object representing a trip itinerary
 *
 * @param id Itinerary identifier
 * @param modes Modes of the itinerary
 * @param departureDateTime Departure date time
 * @param arrivalDateTime Arrival date time
 * @param steps Step of this itinerary
 * @param durationInSeconds Duration in seconds
 * @param caloricExpenditure Caloric expenditure
 * @param trackingId Tracking identifier
 * @param detailAction Detail action on itineraries
 * @param arrivalStationId Arrival station identifier
 * @param departureStationId Departure station identifier
 * @param lengthInKilometers Length in kilometers
 * @param numberOfConnections Number of connections
 * @param profile Profile of this itinerary
 */
@Serializable
public data class RemoteItineraryStreamV9(
    @SerialName(value = "id") val id: kotlin.String,
    @SerialName(value = "modes") val modes: kotlin.String,
    val departureDateTime: kotlin.time.Instant,
    val arrivalDateTime: kotlin.time.Instant,
    val steps: kotlin.collections.List<RemoteItineraryStreamStepV4>,
    val durationInSeconds: kotlin.Int,
    val caloricExpenditure: kotlin.Double,
    val trackingId: kotlin.String,
    val detailAction: RemoteItineraryStreamV9.RemoteDetailAction,
    val accessibilityLevel: RemoteItineraryStreamAccessibilityLevelV1? = null,
    val arrivalStationId: kotlin.String? = null,
    val carboneDioxideEmissions: RemoteItineraryStreamCarboneDioxideEmissionsV2? = null,
    val cost: RemoteItineraryStreamCostV3? = null,
    val departureStationId: kotlin.String? = null,
    val feedbackUrl: kotlin.String? = null,
    val hasSpecialFare: kotlin.Boolean? = null,
    val lengthInKilometers: kotlin.Double? = null,
    val numberOfConnections: kotlin.Int? = null,
    val profile: kotlin.String? = null,
    val realTimeInformation: RemoteItineraryStreamRealTimeInformationV1? = null,
    val situations: RemoteItineraryStreamSituationsV2? = null,
) {

    /**
     * Detail action on itineraries
     *
     * Values: ROADMAP,BOOKING
     */
    @Serializable
    public enum class RemoteDetailAction {
        /**
         * With no SerialName, each constant is read and written under its own name, so the wire
         * value must be exactly "ROADMAP" or "BOOKING", and renaming a constant changes the
         * format. detailAction is required and has no default, so any other string fails decoding
         * of the whole itinerary.
         */
        ROADMAP,

        /**
         * Values are matched by name rather than position, so reordering these constants does not
         * change the encoding.
         */
        BOOKING;
    }
}
