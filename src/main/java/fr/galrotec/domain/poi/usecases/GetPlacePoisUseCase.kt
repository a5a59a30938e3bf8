/*
 * Declares a use case that builds place points from the user's favorite places and extra places,
 * with no map region or zoom input.
 */
package fr.galrotec.domain.poi.usecases

import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.UserFavoritePlaceResult
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface GetPlacePoisUseCase :
    UseCaseWithParams<
        GetPlacePoisUseCase.Params,
        List<MapPoi.Place>,
        > {
    data class Params(
        val nonPublicTransportUserFavoritePlaces: List<UserFavoritePlaceResult>,
        val additionalPlaces: Set<MapPoi.Place>,
    )
}
