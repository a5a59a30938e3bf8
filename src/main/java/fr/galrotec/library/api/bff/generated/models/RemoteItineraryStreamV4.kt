package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * @param departureDateTime Itinerary departure date and time (ISO-8601 date format with UTC±ZZ:ZZ format)
 * @param arrivalDateTime Itinerary arrival date and time (ISO-8601 date format with UTC±ZZ:ZZ format)
 * @param durationInSeconds Itinerary full course time in seconds
 * @param caloricExpenditure caloric expenditure computed with default muscle power generation
 * @param numberOfConnections Itinerary number of connections
 * @param profile Profile used to build this itinerary alternative, if none, no profile used
 */
@Deprecated("Deprecated in OpenAPI")
@Serializable
data class RemoteItineraryStreamV4 (

    val id: kotlin.String,

    /* Itinerary departure date and time (ISO-8601 date format with UTC±ZZ:ZZ format) */
    val departureDateTime: kotlin.time.Instant,

    /* Itinerary arrival date and time (ISO-8601 date format with UTC±ZZ:ZZ format) */
    val arrivalDateTime: kotlin.time.Instant,

    val segments: kotlin.collections.List<RemoteItineraryStreamSegmentV4>,

    /* Itinerary full course time in seconds */
    val durationInSeconds: kotlin.Int,

    /* caloric expenditure computed with default muscle power generation */
    val caloricExpenditure: kotlin.Double,

    val disruptionLevel: RemoteItineraryStreamDisruptionLevelV1,

    /* Itinerary number of connections */
    val numberOfConnections: kotlin.Int,

    val trackingId: kotlin.String,

    val accessibilityLevel: RemoteItineraryStreamAccessibilityLevelV1? = null,

    val carboneDioxideEmissions: RemoteItineraryStreamCarboneDioxideEmissionsV1? = null,

    val cost: RemoteItineraryStreamCostV2? = null,

    val hasSpecialFare: kotlin.Boolean? = null,

    /* Profile used to build this itinerary alternative, if none, no profile used */
    val profile: kotlin.String? = null,

    val signature: kotlin.String? = null

)
