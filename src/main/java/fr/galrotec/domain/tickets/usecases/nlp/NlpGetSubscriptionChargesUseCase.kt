/*
 * Declares a contract that fetches subscription charges for one calendar month, passed inside
 * Params, and returns NlpSubscriptionChargesDomain or a Cause.
 */
package fr.galrotec.domain.tickets.usecases.nlp

import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionChargesDomain
import fr.galrotec.library.core.domain.usecase.EitherUseCaseWithParams
import kotlinx.datetime.YearMonth

interface NlpGetSubscriptionChargesUseCase :
    EitherUseCaseWithParams<NlpGetSubscriptionChargesUseCase.Params, NlpSubscriptionChargesDomain, NlpGetSubscriptionChargesUseCase.Cause> {
    /**
     * A kotlinx.datetime YearMonth holds only a year and a month, so no day or time of day is
     * passed.
     */
    data class Params(
        val yearMonth: YearMonth
    )

    sealed interface Cause {
        data object InvalidToken : Cause
        data class Error(val reason: String) : Cause
    }
}
