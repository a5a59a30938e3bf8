/*
 * Declares a subscription-creation contract that takes Params and returns Unit on success, failing
 * with the sealed Cause below.
 */
package fr.galrotec.domain.tickets.usecases.nlp

import fr.galrotec.domain.tickets.models.nlp.NlpCreateSubscriptionLastSubscriptionStepReachedDomain
import fr.galrotec.library.core.domain.usecase.EitherUseCaseWithParams
import kotlin.time.Instant

interface NlpCreateSubscriptionsUseCase :
    EitherUseCaseWithParams<NlpCreateSubscriptionsUseCase.Params, Unit, NlpCreateSubscriptionsUseCase.Cause> {
    /**
     * Bundles the validity start, as a kotlin.time Instant, with the last subscription step
     * reached.
     */
    data class Params(
        val validityStartDate: Instant,
        val lastSubscriptionStepReached: NlpCreateSubscriptionLastSubscriptionStepReachedDomain
    )

    /**
     * Sealed, so a when over it needs only these two branches to be exhaustive.
     */
    sealed interface Cause {
        data object InvalidToken : Cause
        data class Error(val reason: String) : Cause
    }
}
