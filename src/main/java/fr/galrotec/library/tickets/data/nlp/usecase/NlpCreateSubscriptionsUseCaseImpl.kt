/*
 * Creates a subscription on the IO dispatcher: it resolves the current source type, then the
 * Calypso id for that source type, and passes both with the caller's start date and step to the
 * repository. The order is fixed because the Calypso id lookup takes the source type. A failure in
 * either lookup returns early as Cause.Error carrying the throwable's stack trace text. The
 * repository's result is then mapped onto the use case's Either.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nfc.GetCalypsoIdUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpCreateSubscriptionsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.nlp.model.NlpUserCreateSubscriptionResult
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserSubscriptionsRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class NlpCreateSubscriptionsUseCaseImpl @Inject constructor(
    private val repository: NlpUserSubscriptionsRepository,
    private val sourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val calypsoIdUseCase: GetCalypsoIdUseCase,
    private val coroutineContextProvider: CoroutineContextProvider
) : NlpCreateSubscriptionsUseCase {

    override suspend operator fun invoke(
        params: NlpCreateSubscriptionsUseCase.Params
    ): Either<NlpCreateSubscriptionsUseCase.Cause, Unit> {
        return withContext(coroutineContextProvider.io) {
            val sourceType = sourceTypeUseCase(true).getOrElse {
                // The labelled return leaves the whole withContext block at once, so no later step
                // runs after a failed lookup.
                return@withContext NlpCreateSubscriptionsUseCase.Cause.Error(it.stackTraceToString()).left()
            }
            val calypsoId = calypsoIdUseCase(sourceType).getOrElse {
                return@withContext NlpCreateSubscriptionsUseCase.Cause.Error(it.stackTraceToString()).left()
            }

            // The Calypso id is sent as its string form.
            val result = repository.createSubscription(
                sourceType,
                params.validityStartDate,
                calypsoId.toString(),
                params.lastSubscriptionStepReached
            )
            // The when is the last expression of withContext, so its value is the method's result;
            // an invalid token gets its own cause so callers can tell it apart from other errors.
            when (result) {
                is NlpUserCreateSubscriptionResult.Success -> Unit.right()
                is NlpUserCreateSubscriptionResult.Error -> NlpCreateSubscriptionsUseCase.Cause.Error(result.reason).left()
                NlpUserCreateSubscriptionResult.TokenInvalid ->
                    NlpCreateSubscriptionsUseCase.Cause.InvalidToken.left()
            }
        }
    }
}
