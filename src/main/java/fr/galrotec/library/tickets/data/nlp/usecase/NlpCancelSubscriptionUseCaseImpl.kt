/*
 * Cancels the user's NLP subscription on the IO context: it resolves the current source type,
 * passes it to NlpUserSubscriptionsRepository.cancelSubscription, and maps the repository result
 * onto Either<Cause, Unit>. Local state is cleared only on success, first resetting the stepper
 * steps and then setting the stored current subscription to null, so an error or an invalid token
 * leaves both unchanged.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpCancelSubscriptionUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpCancelSubscriptionUseCase.Cause
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository
import fr.galrotec.library.tickets.data.nlp.model.NlpUserCancelSubscriptionResult
import fr.galrotec.library.tickets.data.nlp.repository.NlpSubscriptionStepsRepository
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserSubscriptionsRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class NlpCancelSubscriptionUseCaseImpl @Inject constructor(
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val repository: NlpUserSubscriptionsRepository,
    private val localRepository: TicketsLocalRepository,
    private val stepperRepository: NlpSubscriptionStepsRepository,
    private val coroutineContextProvider: CoroutineContextProvider
) : NlpCancelSubscriptionUseCase {

    override suspend fun invoke(): Either<Cause, Unit> =
        withContext(coroutineContextProvider.io) {
            // A failure here ends the whole block early with a fixed message and drops the
            // original exception.
            val sourceType = getCurrentSourceTypeUseCase(
                true
            ).getOrElse {
                return@withContext Cause.Error(
                    "No sourceType"
                ).left()
            }
            when (val result = repository.cancelSubscription(sourceType)) {
                is NlpUserCancelSubscriptionResult.Error -> Cause.Error(result.reason).left()
                NlpUserCancelSubscriptionResult.Success -> {
                    // Cleanup runs only after the repository reports success, so stored state
                    // cannot show a cancelled subscription that still exists.
                    stepperRepository.resetSteps()
                    localRepository.setNlpUserCurrentSubscription(null)
                    Unit.right()
                }

                // A separate InvalidToken cause lets callers handle a token problem apart from
                // Cause.Error.
                NlpUserCancelSubscriptionResult.TokenInvalid -> Cause.InvalidToken.left()
            }
        }

}
