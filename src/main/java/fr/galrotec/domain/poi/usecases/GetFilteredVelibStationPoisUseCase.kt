/*
 * Declares a use case that maps Params to a list of bike-station POIs; the parameters carry the
 * visible map bounds, a zoom level and an optional filter.
 */
package fr.galrotec.domain.poi.usecases

import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.MapPoisFilter
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams
import fr.galrotec.library.map.sdk.api.model.LatLngBounds

/**
 * Use case to get velib(s) in a given region
 */
interface GetFilteredVelibStationPoisUseCase :
    UseCaseWithParams<GetFilteredVelibStationPoisUseCase.Params, List<MapPoi.BikeStation>> {
    data class Params(
        val visibleRegionBounds: LatLngBounds,
        val zoomLevelInGoogleScale: Float,
        val filter: MapPoisFilter.BikeStationFilter?,
    )
}
