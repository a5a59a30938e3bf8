/*
 * Holds one itinerary search result in read-only properties: route sections, itineraries and
 * display strings, with nullable fields for optional details.
 */
package fr.galrotec.domain.itineraries.model.search

import fr.galrotec.domain.itineraries.model.ItineraryPlusPlus
import fr.galrotec.domain.itineraries.model.RouteSearchSection
import fr.galrotec.library.core.domain.models.EditorialConfiguration

/**
 * Being a data class, its equals, hashCode and copy() cover every constructor field, including
 * both lists.
 */
data class ItinerarySearchResultData(
    val uuid: String,
    val trackingModeLabels: String,
    val editorialConfiguration: EditorialConfiguration?,
    val sections: List<RouteSearchSection>,
    val itineraries: List<ItineraryPlusPlus>,
    val feedbackUrl: String?,
    val lineStationOptions: RouteLineStationOptions,
    val nativeAdIndex: Int?,
    val suspendedTrafficLinesDetails: SuspendedTrafficLinesDetails?,
    val travelDurations: String,
    val recommendedRouteInfo: RecommendedRouteInfo?,
)
