/*
 * Holds an itinerary together with a route search result, which the type restricts to the Success
 * case.
 */
package fr.galrotec.feature.route.result.model

import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.feature.route.model.RouteSearchResult

data class ItineraryWithRouteSearchResult(
    val itinerary: Itinerary,
    val routeSearchResult: RouteSearchResult.Success
)
