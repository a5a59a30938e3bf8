/*
 * Returns the current NLP subscription held in TicketsLocalRepository inside a successful Result;
 * a null value is returned as success, not as a failure.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import fr.galrotec.domain.tickets.models.nlp.NlpCurrentUserContractDomain
import fr.galrotec.domain.tickets.usecases.nlp.IsOnGoingNlpSubscriptionUseCase
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository
import javax.inject.Inject

class IsOnGoingNlpSubscriptionUseCaseImpl @Inject constructor(
    private val localRepository: TicketsLocalRepository
) : IsOnGoingNlpSubscriptionUseCase {
    /**
     * Reads the property on every call without switching to the IO context.
     */
    override suspend fun invoke(): Result<NlpCurrentUserContractDomain?> =
        Result.success(localRepository.nlpUserCurrentSubscription)
}
