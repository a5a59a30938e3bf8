/*
 * Pairs a route search with one of its itineraries and a segment index, which defaults to -1 when
 * none is given.
 */
package fr.galrotec.feature.route.roadmap.converter

import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.feature.route.search.model.RouteSearchData

data class ItinerarySearchDataWrapper(
    val searchData: RouteSearchData,
    val itinerary: Itinerary,
    val segmentIndex: Int = -1,
)
