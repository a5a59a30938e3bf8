/*
 * Declares a contract refund use case typed by Params and Unit, with nested timeout and
 * invalid-token types.
 */
package fr.galrotec.domain.tickets.usecases.contract

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface RefundContractUseCase : UseCaseWithParams<RefundContractUseCase.Params, Unit> {
    /**
     * Both types extend Throwable, not Exception, so a catch of Exception alone will not catch
     * them.
     */
    class RefundContractTimeOutException : Throwable()
    class RefundContractInvalidTokenException : Throwable()
    data class Params(
        val cardId: String,
        val extOrderId: String,
        val contractAfterSaleOperationId: String,
        val refundableAmount: Int,
        val refundType: String,
        val transportContractId: String,
        val sdkRegistrationId: String
    )
}
