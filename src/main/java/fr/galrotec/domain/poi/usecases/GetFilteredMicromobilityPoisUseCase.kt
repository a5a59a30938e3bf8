/*
 * Declares a use case that takes a map region, a zoom level and an optional filter, and yields
 * lists of micromobility points through FlowUseCaseNoResultWithParams.
 */
package fr.galrotec.domain.poi.usecases

import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.MapPoisFilter
import fr.galrotec.library.core.domain.usecase.FlowUseCaseNoResultWithParams
import fr.galrotec.library.map.sdk.api.model.LatLngBounds

interface GetFilteredMicromobilityPoisUseCase :
    FlowUseCaseNoResultWithParams<
        GetFilteredMicromobilityPoisUseCase.Params,
        List<MapPoi.Micromobility>,
        > {
    data class Params(
        val visibleRegionBounds: LatLngBounds,
        val zoomLevelInGoogleScale: Float,
        val poiFilter: MapPoisFilter?,
    )
}
