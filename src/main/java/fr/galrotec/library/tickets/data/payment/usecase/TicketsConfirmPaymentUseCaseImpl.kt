/*
 * Confirms the pending payment through the repository on the IO context and maps each
 * ConfirmPaymentResult to an Either. A TicketsPostConfirmPaymentInfoDomain is returned only for a
 * Success that carries an operationId. The login check runs only in that branch, after the
 * repository call, and its outcome feeds the first field of the result.
 */
package fr.galrotec.library.tickets.data.payment.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase
import fr.galrotec.domain.tickets.models.isDemat
import fr.galrotec.domain.tickets.usecases.payment.TicketsConfirmPaymentUseCase
import fr.galrotec.domain.tickets.usecases.payment.model.TicketsPostConfirmPaymentInfoDomain
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import fr.galrotec.library.tickets.data.payment.model.ConfirmPaymentResult
import fr.galrotec.library.tickets.data.payment.repository.TicketsPaymentRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class TicketsConfirmPaymentUseCaseImpl @Inject constructor(
    private val repository: TicketsPaymentRepository,
    @IdfmConnectModule.IdfmAppAuth
    private val userIdfmIsLoggedUseCase: IsLoggedUseCase,
    private val coroutineContextProvider: CoroutineContextProvider,
) : TicketsConfirmPaymentUseCase {

    override suspend fun invoke():
            Either<TicketsConfirmPaymentUseCase.Error, TicketsPostConfirmPaymentInfoDomain> {
        return withContext(coroutineContextProvider.io) {
            when (val confirmPaymentResult = repository.confirmPayment()) {
                is ConfirmPaymentResult.Error -> TicketsConfirmPaymentUseCase.Error.Generic.INSTANCE.left()
                // NetworkError, and MaxRetriesReached further down, are matched by equality and
                // keep their own error types instead of collapsing into Generic.
                ConfirmPaymentResult.NetworkError -> TicketsConfirmPaymentUseCase.Error.Network.INSTANCE.left()
                is ConfirmPaymentResult.Success -> {
                    // A success without an operationId still counts as a failure: Generic is
                    // returned from the whole withContext block before anything is logged.
                    val operationId = confirmPaymentResult.paymentConfirmation.operationId
                        ?: return@withContext TicketsConfirmPaymentUseCase.Error.Generic.INSTANCE.left()
                    Timber.d("[Tickets] Payment confirmation success: ${confirmPaymentResult.paymentConfirmation}")
                    // The first flag is true only when the login check succeeds with true and the
                    // confirmation has an extOrderId. A failed login check counts as false,
                    // because getOrNull then gives null. The last flag comes from the
                    // confirmation's source type.
                    TicketsPostConfirmPaymentInfoDomain(
                        userIdfmIsLoggedUseCase().getOrNull() == true && confirmPaymentResult.paymentConfirmation.extOrderId != null,
                        operationId,
                        confirmPaymentResult.paymentConfirmation.sourceTypeDomain.isDemat(),
                    ).right()
                }
                is ConfirmPaymentResult.TokenInvalidated ->
                    TicketsConfirmPaymentUseCase.Error.TokenInvalidated.INSTANCE.left()

                is ConfirmPaymentResult.ReStartOperation ->
                    TicketsConfirmPaymentUseCase.Error.ReDoOperation.INSTANCE.left()

                ConfirmPaymentResult.MaxRetriesReached -> TicketsConfirmPaymentUseCase.Error.MaxRetriesReached.INSTANCE.left()
            }
        }
    }
}
