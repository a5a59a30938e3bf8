package fr.galrotec.feature.route.domain.usecases

import fr.galrotec.feature.route.model.RouteSearchResult
import fr.galrotec.feature.route.search.model.RouteSearchData
import fr.galrotec.library.core.domain.usecase.FlowUseCaseNoResultWithParams

/** A use case for retrieving data for a route search page */
interface GetRouteSearchResultUseCase :
    FlowUseCaseNoResultWithParams<RouteSearchData, RouteSearchResult>
