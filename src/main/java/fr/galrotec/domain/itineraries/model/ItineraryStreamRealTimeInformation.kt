/*
 * Serializable closed set of real-time itinerary stream payloads: next-stop departure details, or
 * bike availability at a docking station.
 */
package fr.galrotec.domain.itineraries.model

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
sealed interface ItineraryStreamRealTimeInformation {

    /**
     * firstStationName defaults to null, so encoded input may omit it.
     */
    @Serializable
    data class NextStopsInformation(
        val transitId: String,
        val departureDateTime: Instant,
        val firstStationName: String? = null,
    ) : ItineraryStreamRealTimeInformation

    @Serializable
    data class VelibInformation(
        val availableBikes: Int,
        val dockingStationName: String,
    ) : ItineraryStreamRealTimeInformation
}
