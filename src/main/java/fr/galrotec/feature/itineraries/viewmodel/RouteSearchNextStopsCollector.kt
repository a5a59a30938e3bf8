/*
 * Converts each list of itineraries from an upstream flow into next-stops request inputs and
 * passes the result on to the wrapped collector, one output list per input list.
 */
package fr.galrotec.feature.itineraries.viewmodel

import fr.galrotec.domain.itineraries.model.ItineraryPlusPlus
import fr.galrotec.domain.itineraries.model.ItineraryStreamRealTimeInformation
import fr.galrotec.domain.traffic.models.TrafficDisruptionLevel
import fr.galrotec.domain.transit.models.TransitNextStopsInput
import kotlinx.coroutines.flow.FlowCollector

internal class RouteSearchNextStopsCollector(
    private val collector: FlowCollector<List<TransitNextStopsInput>>,
) : FlowCollector<List<ItineraryPlusPlus>> {
    override suspend fun emit(value: List<ItineraryPlusPlus>) {
        // Drops itineraries whose worst disruption level is HIGH. A null disruption set passes. It
        // then keeps only next-stops real-time information, and each kept entry gives one transit
        // id and departure time input.
        val nextStopsInputs = value.filter { it.itineraryDisruptions?.worstDisruptionLevel != TrafficDisruptionLevel.HIGH }
            .mapNotNull { it.realTimeInformation }
            .filterIsInstance<ItineraryStreamRealTimeInformation.NextStopsInformation>()
            .map { TransitNextStopsInput(it.transitId, it.departureDateTime) }
        // An empty result is still emitted.
        collector.emit(nextStopsInputs)
    }
}
