package fr.galrotec.feature.route.domain.usecases

import fr.galrotec.domain.itineraries.model.Itineraries
import fr.galrotec.feature.route.domain.models.RouteSearchPageHeader
import fr.galrotec.library.core.domain.models.EditorialConfig
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

/** A use case for retrieving the header for a route search page */
interface GetRouteSearchPageHeaderUseCase :
    UseCaseWithParams<GetRouteSearchPageHeaderUseCase.Params, RouteSearchPageHeader> {

    /**
     * Takes only the group's Id, not the whole group; editorialConfig may be null, so a header is
     * requested without one.
     */
    data class Params(
        val groupName: Itineraries.Group.Id,
        val editorialConfig: EditorialConfig?
    )
}
