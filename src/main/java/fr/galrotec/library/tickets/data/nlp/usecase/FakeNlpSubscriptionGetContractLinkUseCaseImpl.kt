/*
 * Implements the contract-link use case by suspending for one second on the IO context and then
 * returning a right Unit, so no ErrorType is ever produced.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import arrow.core.Either
import arrow.core.right
import fr.galrotec.domain.tickets.usecases.nlp.NlpSubscriptionGetContractLinkUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpSubscriptionGetContractLinkUseCase.ErrorType
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class FakeNlpSubscriptionGetContractLinkUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
) : NlpSubscriptionGetContractLinkUseCase {

    override suspend fun invoke(): Either<ErrorType, Unit> =
        withContext(coroutineContextProvider.io) {
            // delay suspends rather than blocks, so the IO thread is free during the wait.
            delay(1000)
            Unit.right()
        }
}
