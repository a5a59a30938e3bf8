/*
 * Sends a payment request on the IO context and returns the result as an Either. It first resolves
 * the source type from the demat flag, then derives the Calypso id from that source type, then
 * reads partner info for its androidId. These values go to the repository together with the
 * cleaned email, the basket and the payment means. The order matters because the id lookup needs
 * the source type, and the first lookup that fails is logged and returned as a Generic error.
 */
package fr.galrotec.library.tickets.data.payment.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.tickets.usecases.info.GetTicketsPartnersInfoUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nfc.GetCalypsoIdUseCase
import fr.galrotec.domain.tickets.usecases.payment.TicketsAskPaymentUseCase
import fr.galrotec.domain.tickets.usecases.payment.model.TicketsPostAskPaymentInfoDomain
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.payment.model.AskPaymentResult
import fr.galrotec.library.tickets.data.payment.model.toDomain
import fr.galrotec.library.tickets.data.payment.repository.TicketsPaymentRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class TicketsAskPaymentUseCaseImpl @Inject constructor(
    private val repository: TicketsPaymentRepository,
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val getCalypsoIdUseCase: GetCalypsoIdUseCase,
    private val getTicketsPartnersInfoUseCase: GetTicketsPartnersInfoUseCase,
    private val coroutineContextProvider: CoroutineContextProvider,
) : TicketsAskPaymentUseCase {

    override suspend fun invoke(
        params: TicketsAskPaymentUseCase.Params,
    ): Either<TicketsAskPaymentUseCase.Error, TicketsPostAskPaymentInfoDomain> {
        return withContext(coroutineContextProvider.io) {

            // The return inside the getOrElse lambda ends the whole withContext block, so a failed
            // step skips every later lookup and the repository call.
            val sourceType = getCurrentSourceTypeUseCase(params.isDemat).getOrElse {
                Timber.e("[Tickets] Payment Error - no sourceType ")
                return@withContext TicketsAskPaymentUseCase.Error.Generic.left()
            }

            // uuid
            val calypsoId = getCalypsoIdUseCase(sourceType).getOrElse {
                Timber.e("[Tickets] GetCalypsoId Error")
                return@withContext TicketsAskPaymentUseCase.Error.Generic.left()
            }

            val domain = getTicketsPartnersInfoUseCase().getOrElse {
                Timber.e("[Tickets] getInfo Error")
                return@withContext TicketsAskPaymentUseCase.Error.Generic.left()
            }

            // Every whitespace character is dropped, including ones in the middle, so " a b "
            // becomes "ab".
            val email = params.email.replace(Regex("\\s"), "")
            val androidId = domain.androidId
            val basket = params.basket
            val paymentMeans = params.paymentMeans
            // Each repository outcome maps to one result. Success converts paymentInfo to the
            // domain model and Error becomes Generic. TokenInvalidated and ReStartOperation each
            // map to their own error, so callers can tell them apart.
            when (val result = repository.askPayment(
                email,
                calypsoId,
                androidId,
                basket,
                paymentMeans,
                sourceType,
            )) {
                is AskPaymentResult.Error -> TicketsAskPaymentUseCase.Error.Generic.left()
                is AskPaymentResult.Success -> result.paymentInfo.toDomain().right()
                is AskPaymentResult.TokenInvalidated ->
                    TicketsAskPaymentUseCase.Error.TokenInvalidated.left()

                is AskPaymentResult.ReStartOperation ->
                    TicketsAskPaymentUseCase.Error.ReDoOperation.left()
            }
        }
    }
}
