/*
 * Serializable model pairing a required Double for the current itinerary with a required Double
 * for car.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryStreamCarboneDioxideEmissionsV2(
    val currentItinerary: Double,
    val car: Double,
)
