/*
 * Declares a use case that turns Params into a TransitNextStopsView.
 */
package fr.galrotec.domain.transit.usecases

import fr.galrotec.domain.transit.models.RequestMode
import fr.galrotec.domain.transit.models.TransitNextStopsView
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

import kotlin.time.Instant

interface GetNextStopsViewUseCase :
    UseCaseWithParams<GetNextStopsViewUseCase.Params, TransitNextStopsView> {
    /**
     * Mirrors the repository's view arguments, with the same defaults of no start date and NEXT
     * mode.
     */
    data class Params(
        val transitId: String,
        val startDate: Instant? = null,
        val mode: RequestMode = RequestMode.NEXT
    )
}
