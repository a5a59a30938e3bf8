/*
 * Declares a use case that takes optional stop area, line, direction and transit identifiers plus
 * a start instant, and returns a next-stops preview result.
 */
package fr.galrotec.domain.nextstops.usecases

import fr.galrotec.domain.nextstops.models.NextStopsPreviewResult
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams
import kotlinx.datetime.Instant

interface GetNextStopsPreviewUseCase :
    UseCaseWithParams<GetNextStopsPreviewUseCase.Params, NextStopsPreviewResult> {
    /**
     * Every field defaults to null, so callers set only the filters they need.
     */
    data class Params(
        val stopAreaId: String? = null,
        val lineId: String? = null,
        val directionId: String? = null,
        val transitId: String? = null,
        val startDate: Instant? = null,
    )
}
