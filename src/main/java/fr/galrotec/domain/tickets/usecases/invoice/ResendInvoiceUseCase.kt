/*
 * Declares a use case taking an order id and user email, returning Unit.
 */
package fr.galrotec.domain.tickets.usecases.invoice

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface ResendInvoiceUseCase : UseCaseWithParams<ResendInvoiceUseCase.Params, Unit> {
    data class Params(val orderId: String, val userEmail: String)
}
