/*
 * Asks the tickets history repository to resend an order's invoice to a given email. The call runs
 * on the IO coroutine context so that callers can invoke it from any dispatcher.
 */
package fr.galrotec.library.tickets.data.invoice.usecase

import fr.galrotec.domain.tickets.usecases.invoice.ResendInvoiceUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.history.repository.TicketsHistoryRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class ResendInvoiceUseCaseImpl @Inject constructor(
    private val ticketsHistoryRepository: TicketsHistoryRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
) : ResendInvoiceUseCase {

    override suspend operator fun invoke(params: ResendInvoiceUseCase.Params): Result<Unit> =
        withContext(coroutineContextProvider.io) {
            // The repository's Result is returned as it is, so any failure it reports reaches the
            // caller without being wrapped or mapped here.
            ticketsHistoryRepository.resendInvoice(
                params.orderId,
                params.userEmail
            )
        }
}
