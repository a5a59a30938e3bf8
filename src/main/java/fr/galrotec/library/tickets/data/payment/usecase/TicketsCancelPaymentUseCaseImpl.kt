/*
 * Cancels the current order through the repository on the IO context and turns each
 * CancelOrderResult into an Either, with Unit on success. cancelOrder takes no arguments, so the
 * repository decides which order is cancelled.
 */
package fr.galrotec.library.tickets.data.payment.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.tickets.usecases.payment.TicketsCancelPaymentUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.payment.model.CancelOrderResult
import fr.galrotec.library.tickets.data.payment.repository.TicketsPaymentRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class TicketsCancelPaymentUseCaseImpl @Inject constructor(
    private val repository: TicketsPaymentRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
) : TicketsCancelPaymentUseCase {

    override suspend fun invoke(): Either<TicketsCancelPaymentUseCase.Error, Unit> {
        return withContext(coroutineContextProvider.io) {
            when (val result = repository.cancelOrder()) {
                is CancelOrderResult.Error -> TicketsCancelPaymentUseCase.Error.Generic.INSTANCE.left()
                is CancelOrderResult.Success -> Unit.right()
                is CancelOrderResult.TokenInvalidated ->
                    TicketsCancelPaymentUseCase.Error.TokenInvalidated.INSTANCE.left()
                // ReStartOperation is matched by equality rather than with is. The when needs no
                // else because its branches cover every result.
                CancelOrderResult.ReStartOperation -> TicketsCancelPaymentUseCase.Error.ReDoOperation.INSTANCE.left()
            }
        }
    }
}
