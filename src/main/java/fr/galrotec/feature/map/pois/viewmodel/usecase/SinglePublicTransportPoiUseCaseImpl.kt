/*
 * Wraps a single public transport POI into map items. It asks for a marker view builder at the
 * given zoom level, then returns a flow that emits one item set pairing the POI with that builder
 * and completes.
 */
package fr.galrotec.feature.map.pois.viewmodel.usecase

import fr.galrotec.domain.poi.models.MapPoisUseCaseItems
import fr.galrotec.domain.poi.usecases.MapPoisUseCase
import fr.galrotec.library.core.domain.usecase.FlowUseCaseNoResultWithParams
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class SinglePublicTransportPoiUseCaseImpl
    @Inject
    constructor(
        private val getMarkerViewBuilderUseCase: GetMarkerViewBuilderUseCase,
    ) : FlowUseCaseNoResultWithParams<MapPoisUseCase.Params.SinglePublicTransport, MapPoisUseCaseItems> {
        override suspend operator fun invoke(params: MapPoisUseCase.Params.SinglePublicTransport): Flow<MapPoisUseCaseItems> {
            // If the builder lookup fails, getOrNull gives null and the POI is still emitted,
            // paired with a null builder.
            val markerViewBuilder =
                getMarkerViewBuilderUseCase(
                    GetMarkerViewBuilderUseCase.Params(
                        publicTransportPoi = params.singlePublicTransportPoi,
                        zoomLevelInGoogleScale = params.zoomLevelInGoogleScale,
                    ),
                ).getOrNull()
            // processedType is the POI's runtime class, so the concrete public transport subtype
            // is reported rather than a fixed type.
            return flowOf(
                MapPoisUseCaseItems(
                    poisAndBuilders =
                        mapOf(
                            params.singlePublicTransportPoi to markerViewBuilder,
                        ),
                    processedType = params.singlePublicTransportPoi::class,
                ),
            )
        }
    }
