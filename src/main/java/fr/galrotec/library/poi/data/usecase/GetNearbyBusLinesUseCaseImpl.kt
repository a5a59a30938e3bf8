/*
 * Loads bus lines near the given map bounds from the POI repository and always wraps them in
 * success; a repository exception propagates rather than becoming a failed Result.
 */
package fr.galrotec.library.poi.data.usecase

import fr.galrotec.domain.poi.usecases.GetNearbyBusLinesUseCase
import fr.galrotec.library.database.referential.entity.LineWithSvg
import fr.galrotec.library.map.sdk.api.model.LatLngBounds
import fr.galrotec.library.poi.data.repository.PoiRepository
import javax.inject.Inject

class GetNearbyBusLinesUseCaseImpl @Inject constructor(
    private val poiRepository: PoiRepository
) : GetNearbyBusLinesUseCase {

    override suspend operator fun invoke(param: LatLngBounds): Result<List<LineWithSvg>> = Result.success(
        poiRepository.loadNearbyBusLines(param)
    )
}
