/*
 * Defines the contract for building route search page content: callers pack the search input, the
 * chosen group, its itineraries grouped by sub-group and optional editorial config into Params,
 * and get back a RouteSearchPageContent.
 */
package fr.galrotec.feature.route.domain.usecases

import fr.galrotec.domain.itineraries.model.Itineraries
import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.feature.route.domain.models.RouteSearchPageContent
import fr.galrotec.feature.route.search.model.RouteSearchData
import fr.galrotec.library.core.domain.models.EditorialConfig
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

/** A use case for retrieving the content for a route search page */
interface GetRouteSearchPageContentUseCase :
    UseCaseWithParams<GetRouteSearchPageContentUseCase.Params, RouteSearchPageContent> {

    /**
     * Holds the inputs for one call; editorialConfig may be null, and isSearchComplete passes on
     * whether the search is complete.
     */
    data class Params(
        val routeSearchData: RouteSearchData,
        val group: Itineraries.Group,
        val groupedItineraries: Map<Itineraries.SubGroup, List<Itinerary>>,
        val editorialConfig: EditorialConfig?,
        val isSearchComplete: Boolean
    )
}
