/*
 * Declares a use case that takes a visible region, a zoom level, an optional filter and an
 * optional selected point, and yields lists of public-transport points through
 * FlowUseCaseNoResultWithParams.
 */
package fr.galrotec.domain.poi.usecases

import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.MapPoisFilter
import fr.galrotec.library.core.domain.usecase.FlowUseCaseNoResultWithParams
import fr.galrotec.library.map.sdk.api.model.LatLngBounds

interface GetFilteredPublicTransportPoisUseCase :
    FlowUseCaseNoResultWithParams<
        GetFilteredPublicTransportPoisUseCase.Params,
        List<MapPoi.PublicTransport>,
        > {
    data class Params(
        val visibleRegion: LatLngBounds,
        val zoomLevelInGoogleScale: Float,
        val publicTransportsFilter: MapPoisFilter.PublicTransports?,
        val selectedPoiId: String?,
    )
}
