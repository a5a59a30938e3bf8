/*
 * Declares a use case that returns a full next-stops model for optional stop area, line, direction
 * and transit identifiers and a start instant.
 */
package fr.galrotec.domain.nextstops.usecases

import fr.galrotec.domain.nextstops.models.NextStopsModel
import fr.galrotec.domain.nextstops.models.RequestMode
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams
import kotlinx.datetime.Instant

interface GetNextStopsViewUseCase : UseCaseWithParams<GetNextStopsViewUseCase.Params, NextStopsModel> {
    data class Params(
        val stopAreaId: String? = null,
        val lineId: String? = null,
        val directionId: String? = null,
        val transitId: String? = null,
        val startDate: Instant? = null,
        val mode: RequestMode = RequestMode.NEXT,
    )
}
