package fr.galrotec.domain.poi.usecases

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams
import fr.galrotec.library.database.referential.entity.LineWithSvg
import fr.galrotec.library.map.sdk.api.model.LatLngBounds

/**
 * Use case to get the list of rail lines in a given region
 */
interface GetNearbyRailLinesUseCase : UseCaseWithParams<LatLngBounds, List<LineWithSvg>>
