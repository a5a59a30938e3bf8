/*
 * Produces the map items for the accesses of a stop area. It finds the stop area id from the
 * selected POI, fetches that area's accesses and pairs each with a marker view builder for the
 * current zoom. All of this runs when invoke is called, before the returned single-value flow is
 * collected.
 */
package fr.galrotec.feature.map.pois.viewmodel.usecase

import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.MapPoisUseCaseItems
import fr.galrotec.domain.poi.usecases.GetStopAreaAccessPoisUseCase
import fr.galrotec.domain.poi.usecases.MapPoisUseCase
import fr.galrotec.feature.map.pois.viewmodel.provider.StopAreaAccessMarkerViewBuilderProvider
import fr.galrotec.library.core.domain.usecase.FlowUseCaseNoResultWithParams
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class StopAreaAccessPoisUseCaseImpl
    @Inject
    constructor(
        private val getStopAreaAccessPoisUseCase: GetStopAreaAccessPoisUseCase,
        private val stopAreaAccessMarkerViewBuilderProvider: StopAreaAccessMarkerViewBuilderProvider,
    ) : FlowUseCaseNoResultWithParams<MapPoisUseCase.Params.StopAreaAccess, MapPoisUseCaseItems> {
        // A selected stop area gives its own id and a selected access gives its parent's
        // stopAreaId; a null or any other POI yields null.
        private fun findStopAreaId(poi: MapPoi<*>?): String? =
            when (poi) {
                is MapPoi.PublicTransport.StopArea -> poi.id
                is MapPoi.StopAreaAccess -> poi.stopAreaId
                else -> null
            }

        override suspend operator fun invoke(params: MapPoisUseCase.Params.StopAreaAccess): Flow<MapPoisUseCaseItems> {
            return findStopAreaId(params.selectedPoi)?.let {
                // getOrThrow lets a failed lookup escape as an exception from invoke itself,
                // unlike the fallback used when no stop area id is found.
                getStopAreaAccessPoisUseCase(it).getOrThrow().associateWith { poi ->
                    stopAreaAccessMarkerViewBuilderProvider.getMarkerViewBuilder(
                        poi,
                        params.zoomLevelInGoogleScale,
                    )
                }
            }?.let {
                MapPoisUseCaseItems(
                    poisAndBuilders = it,
                    processedType = MapPoi.StopAreaAccess::class,
                )
            }.let {
                // With no stop area id, an item set built only from the StopAreaAccess type is
                // emitted, so collectors still get one value tagged with that type.
                flowOf(
                    it ?: MapPoisUseCaseItems(MapPoi.StopAreaAccess::class),
                )
            }
        }
    }
