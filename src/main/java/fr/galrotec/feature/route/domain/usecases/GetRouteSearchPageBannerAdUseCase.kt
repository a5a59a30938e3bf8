package fr.galrotec.feature.route.domain.usecases

import fr.galrotec.domain.itineraries.model.Itineraries
import fr.galrotec.feature.route.domain.models.RouteSearchPageBannerAd
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

/** A use case for retrieving the banner ad for a route search page */
interface GetRouteSearchPageBannerAdUseCase :
    UseCaseWithParams<Itineraries.Group, RouteSearchPageBannerAd>
