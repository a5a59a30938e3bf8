package fr.galrotec.feature.route.domain.usecases

import fr.galrotec.domain.itineraries.model.Itineraries
import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.feature.route.domain.models.RouteSearchPageNativeAd
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

/** A use case for retrieving the native ad for a route search page */
interface GetRouteSearchPageNativeAdUseCase :
    UseCaseWithParams<GetRouteSearchPageNativeAdUseCase.Params, RouteSearchPageNativeAd> {

    /**
     * Takes the group and a flat itinerary list, not the per-sub-group map used for page content.
     */
    data class Params(
        val group: Itineraries.Group,
        val itineraries: List<Itinerary>
    )
}
