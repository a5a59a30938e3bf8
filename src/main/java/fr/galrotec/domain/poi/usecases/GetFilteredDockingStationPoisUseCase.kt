/*
 * Declares a use case that turns a visible map region, a zoom level and an optional bike-station
 * filter into a list of docking-station points.
 */
package fr.galrotec.domain.poi.usecases

import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.MapPoisFilter
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams
import fr.galrotec.library.map.sdk.api.model.LatLngBounds

interface GetFilteredDockingStationPoisUseCase :
    UseCaseWithParams<
        GetFilteredDockingStationPoisUseCase.Params,
        List<MapPoi.DockingStation>,
        > {
    data class Params(
        val visibleRegionBounds: LatLngBounds,
        val zoomLevelInGoogleScale: Float,
        val filter: MapPoisFilter.BikeStationFilter?,
    )
}
