/*
 * Declares a use case that takes one stop area and several direction ids and returns
 * FirstLastStops keyed by direction id.
 */
package fr.galrotec.feature.nextstops.usecase

import fr.galrotec.feature.nextstops.model.FirstLastStops
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface GetFirstLastStopsUseCase : UseCaseWithParams<GetFirstLastStopsUseCase.Params, Map<String, FirstLastStops>> {
    data class Params(
        val stopAreaId: String,
        val directionIds: List<String>,
    )
}
