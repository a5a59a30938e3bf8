package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * This object represents an itinerary
 *
 * @param id The itinerary id
 * @param modes The modes used in the itinerary
 * @param departureDateTime The date and time of departure of the itinerary
 * @param arrivalDateTime The date and time of arrival of the itinerary
 * @param steps The itinerary is described in several steps.
 * @param durationInSeconds The duration of the itinerary in seconds
 * @param caloricExpenditure The calories burnt during the itinerary
 * @param worstDisruptionLevel Represents the level of disruption of the itinerary
 * @param trackingId The tracking id of the itinerary
 * @param accessibilityLevel Represents the level of accessibility of the itinerary
 * @param arrivalStationId Represents the station id of the arrival point
 * @param carboneDioxideEmissions Represents the carbon dioxide emissions of the itinerary
 * @param cost Represents the cost of the itinerary
 * @param departureStationId Represents the station id of the departure point
 * @param hasSpecialFare Represents if the itinerary has special fare
 * @param lengthInKilometers The length of the itinerary in kilometers
 * @param numberOfConnections The number of connections during the itinerary
 * @param profile Represents the profile used to build the itinerary
 * @param signature The signature of the itinerary
 */
@Serializable
public data class RemoteItineraryStreamV5 (
    val id: String,

    val modes: String,

    val departureDateTime: Instant,

    val arrivalDateTime: Instant,

    val steps: List<@Serializable(with = RemoteItineraryStreamStepV1Serializer::class) RemoteItineraryStreamStepV1>,

    val durationInSeconds: Int,

    val caloricExpenditure: Double,

    val worstDisruptionLevel: RemoteItineraryStreamDisruptionLevelV1,

    val trackingId: String,

    val accessibilityLevel: RemoteItineraryStreamAccessibilityLevelV1? = null,

    val arrivalStationId: String? = null,

    val carboneDioxideEmissions: RemoteItineraryStreamCarboneDioxideEmissionsV2? = null,

    val cost: RemoteItineraryStreamCostV3? = null,

    val departureStationId: String? = null,

    val hasSpecialFare: Boolean? = null,

    val lengthInKilometers: Double? = null,

    val numberOfConnections: Int? = null,

    val profile: String? = null,

    val signature: String? = null
)
