/*
 * Fetches the next departures for one set of stop parameters; returns null when nothing usable
 * comes back.
 */
package fr.galrotec.feature.route.result.usecase

import fr.galrotec.domain.itineraries.model.nextstops.SegmentNextStopParams
import fr.galrotec.feature.route.result.model.ItineraryNextStopsResult

interface ItineraryNextStopsProvider {
    suspend fun getNextStops(params: SegmentNextStopParams, isRealTimeEnabled: Boolean): ItineraryNextStopsResult?
}
