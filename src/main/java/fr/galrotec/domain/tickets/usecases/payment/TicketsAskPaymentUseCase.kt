/*
 * Declares the contract for asking for a ticket payment: callers pass Params with the delivery
 * flag, email, basket and optional payment means, and the result is typed as either
 * TicketsPostAskPaymentInfoDomain or one of three Error cases.
 */
package fr.galrotec.domain.tickets.usecases.payment

import fr.galrotec.domain.tickets.usecases.payment.model.TicketsBasketDomain
import fr.galrotec.domain.tickets.usecases.payment.model.TicketsPostAskPaymentInfoDomain
import fr.galrotec.library.core.domain.usecase.EitherUseCaseWithParams

interface TicketsAskPaymentUseCase :
    EitherUseCaseWithParams<TicketsAskPaymentUseCase.Params, TicketsPostAskPaymentInfoDomain, TicketsAskPaymentUseCase.Error> {
    /**
     * paymentMeans is nullable and has no default, so every caller must pass either a list or null
     * explicitly.
     */
    data class Params(
        val isDemat: Boolean,
        val email: String,
        val basket: TicketsBasketDomain,
        val paymentMeans: List<String>?
    )

    /**
     * Being sealed, a when over Error can cover its three objects exhaustively without an else
     * branch.
     */
    sealed interface Error {
        data object TokenInvalidated : Error
        data object ReDoOperation : Error
        data object Generic : Error
    }
}
