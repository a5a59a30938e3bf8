/*
 * Sends a public transport stop to one of three marker providers, chosen only by the set of
 * transport modes among its lines. Stops with tram lines only go to the tram provider and stops
 * with bus or night bus lines only go to the bus provider. Every other case goes to the indoor
 * provider, including a stop with no lines.
 */
package fr.galrotec.feature.map.pois.viewmodel.usecase

import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.feature.map.pois.ui.builder.IsMarkerViewBuilder
import fr.galrotec.feature.map.pois.viewmodel.provider.BusStopMarkerViewBuilderProvider
import fr.galrotec.feature.map.pois.viewmodel.provider.IndoorPublicTransportMarkerViewBuilderProvider
import fr.galrotec.feature.map.pois.viewmodel.provider.TramStopMarkerViewBuilderProvider
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams
import javax.inject.Inject

/**
 * Provides the way to draw a PT stop marker. The returned object is based on the stop content and the zoom level.
 */
class GetMarkerViewBuilderUseCase @Inject constructor(
    private val indoorPublicTransportMarkerViewBuilderProvider: IndoorPublicTransportMarkerViewBuilderProvider,
    private val tramStopMarkerViewBuilderProvider: TramStopMarkerViewBuilderProvider,
    private val busStopMarkerViewBuilderProvider: BusStopMarkerViewBuilderProvider,
) : UseCaseWithParams<GetMarkerViewBuilderUseCase.Params, IsMarkerViewBuilder?> {
    /**
     * Always wraps the builder in a success, so an exception thrown by a provider propagates from
     * invoke instead of becoming a failed Result.
     */
    override suspend fun invoke(params: Params): Result<IsMarkerViewBuilder?> = Result.success(
        selectMarkerViewBuilder(params.publicTransportPoi, params.zoomLevelInGoogleScale),
    )

    private suspend fun selectMarkerViewBuilder(
        transport: MapPoi.PublicTransport,
        zoomLevelInGoogleScale: Float,
    ): IsMarkerViewBuilder? =
        when {
            // The tram and bus tests cannot both hold for one stop, so their order does not change
            // the choice; modes {TRAM, BUS} fail both and reach the indoor branch.
            isTramOnly(transport) -> tramStopMarkerViewBuilderProvider.getMarkerViewBuilder(transport, zoomLevelInGoogleScale)
            isBusOnly(transport) -> busStopMarkerViewBuilderProvider.getMarkerViewBuilder(transport, zoomLevelInGoogleScale)
            else -> with(indoorPublicTransportMarkerViewBuilderProvider) { transport.getMarkerViewBuilder(zoomLevelInGoogleScale) }
        }

    /**
     * The non-empty check keeps a stop without lines out of this branch, because all returns true
     * on an empty set.
     */
    private fun isBusOnly(transport: MapPoi.PublicTransport): Boolean =
        transport.lines.keys.let { modes ->
            modes.isNotEmpty() && modes.all { it == BusinessMode.BUS || it == BusinessMode.NOCTILIEN }
        }

    /**
     * For example, modes {TRAM} pass, while {TRAM, BUS} fail.
     */
    private fun isTramOnly(transport: MapPoi.PublicTransport): Boolean =
        transport.lines.keys.let { modes -> modes.isNotEmpty() && modes.all { it == BusinessMode.TRAM } }

    data class Params(
        val publicTransportPoi: MapPoi.PublicTransport,
        val zoomLevelInGoogleScale: Float,
    )
}
