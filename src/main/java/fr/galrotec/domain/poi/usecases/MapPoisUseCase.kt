/*
 * Declares the map points-of-interest use case contract: callers choose one of four Params
 * variants to describe the request, and implementations produce MapPoisUseCaseItems.
 */
package fr.galrotec.domain.poi.usecases

import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.MapPoisConfig
import fr.galrotec.domain.poi.models.MapPoisUseCaseItems
import fr.galrotec.library.core.domain.usecase.FlowUseCaseNoResultWithParams
import fr.galrotec.library.map.sdk.api.model.LatLngBounds

interface MapPoisUseCase :
    FlowUseCaseNoResultWithParams<MapPoisUseCase.Params, MapPoisUseCaseItems> {

    /**
     * Sealed, so an implementation can handle every variant exhaustively in a when expression.
     */
    sealed interface Params {
        data class Filtered(
            val visibleRegion: LatLngBounds,
            val zoomLevelInGoogleScale: Float,
            val config: MapPoisConfig.Filters,
        ) : Params

        data class SinglePublicTransport(
            val zoomLevelInGoogleScale: Float,
            val singlePublicTransportPoi: MapPoi.PublicTransport,
        ) : Params

        /**
         * selectedPoi is nullable, so this variant can be requested with no POI selected.
         */
        data class StopAreaAccess(
            val selectedPoi: MapPoi<*>?,
            val zoomLevelInGoogleScale: Float,
        ) : Params

        /**
         * Carries only a set of places, with no visible region or zoom level.
         */
        data class Place(
            val place: Set<MapPoi.Place>,
        ) : Params
    }
}
