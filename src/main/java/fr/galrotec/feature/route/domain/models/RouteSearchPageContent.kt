/*
 * Describes the route search page as exactly one of two states, a result list or an error, so an
 * exhaustive when must handle both.
 */
package fr.galrotec.feature.route.domain.models

import fr.galrotec.domain.itineraries.model.Itineraries
import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.feature.route.result.ui.model.RouteSearchErrorType

sealed class RouteSearchPageContent {

    /**
     * Header, banner and native ad can each be null, and itineraries arrive already grouped by
     * sub-group.
     */
    data class RouteSearchList(
        val header: RouteSearchPageHeader?,
        val groupedItineraries: Map<Itineraries.SubGroup, List<Itinerary>>,
        val bannerAd: RouteSearchPageBannerAd?,
        val nativeAd: RouteSearchPageNativeAd?
    ) : RouteSearchPageContent()

    data class RouteSearchError(
        val error: RouteSearchErrorType,
    ) : RouteSearchPageContent()
}
