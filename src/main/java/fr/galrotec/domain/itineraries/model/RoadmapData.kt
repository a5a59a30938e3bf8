package fr.galrotec.domain.itineraries.model

import fr.galrotec.domain.itineraries.model.search.RecommendedRouteInfo

/**
 * Data class to hold the results of a journey search.
 */
data class RoadmapData(
    val itinerary: ItineraryPlusPlus,
    val departurePoint: RouteSearchPoint,
    val arrivalPoint: RouteSearchPoint,
    val isImmediateDeparture: Boolean,
    val recommendedRouteInfo: RecommendedRouteInfo?,
)
