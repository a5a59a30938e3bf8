/*
 * Sends each map POI request to the use case for its parameter kind, and each kind returns a flow
 * of map POI items. The when has no else branch, so each new Params subtype needs a matching
 * branch here or the code does not compile.
 */
package fr.galrotec.feature.map.pois.viewmodel.usecase

import fr.galrotec.domain.poi.models.MapPoisUseCaseItems
import fr.galrotec.domain.poi.usecases.MapPoisUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class MapPoisUseCaseImpl @Inject constructor(
    private val filteredMapPoisUseCase: FilteredMapPoisUseCaseImpl,
    private val placePoisUseCase: PlacePoisUseCaseImpl,
    private val singlePublicTransportPoiUseCase: SinglePublicTransportPoiUseCaseImpl,
    private val stopAreaAccessPoisUseCase: StopAreaAccessPoisUseCaseImpl,
) : MapPoisUseCase {
    /**
     * The flow comes straight from the matching use case, with no mapping or merging applied.
     */
    override suspend operator fun invoke(params: MapPoisUseCase.Params): Flow<MapPoisUseCaseItems> =
        when (params) {
            is MapPoisUseCase.Params.Filtered -> filteredMapPoisUseCase(params = params)
            is MapPoisUseCase.Params.Place -> placePoisUseCase(params = params)
            is MapPoisUseCase.Params.SinglePublicTransport -> singlePublicTransportPoiUseCase(params = params)
            is MapPoisUseCase.Params.StopAreaAccess -> stopAreaAccessPoisUseCase(params = params)
        }
}
