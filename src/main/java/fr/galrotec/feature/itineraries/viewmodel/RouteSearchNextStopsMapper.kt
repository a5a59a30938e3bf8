/*
 * Presents an itinerary-list flow as a flow of next-stops inputs. The conversion runs only when
 * the flow is collected, through the collector adapter.
 */
package fr.galrotec.feature.itineraries.viewmodel

import fr.galrotec.domain.itineraries.model.ItineraryPlusPlus
import fr.galrotec.domain.transit.models.TransitNextStopsInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RouteSearchNextStopsMapper(
    private val source: Flow<List<ItineraryPlusPlus>>,
) : Flow<List<TransitNextStopsInput>> {
    override suspend fun collect(collector: FlowCollector<List<TransitNextStopsInput>>) {
        // Each call to collect starts a fresh collection of the source.
        source.collect(RouteSearchNextStopsCollector(collector))
    }
}
