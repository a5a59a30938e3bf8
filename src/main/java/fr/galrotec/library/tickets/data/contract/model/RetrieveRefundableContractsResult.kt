/*
 * Outcome of retrieving refundable contracts, which keeps timeout, token and network failures
 * apart from other errors that carry a text message.
 */
package fr.galrotec.library.tickets.data.contract.model

import fr.galrotec.domain.tickets.models.RefundableContractDomain

sealed class RetrieveRefundableContractsResult {

    data class Success(val refundableContracts: List<RefundableContractDomain>): RetrieveRefundableContractsResult()
    data object TimeOut: RetrieveRefundableContractsResult()
    data object TokenError: RetrieveRefundableContractsResult()
    data object NetworkError: RetrieveRefundableContractsResult()
    /**
     * Only this failure case carries a description.
     */
    data class Error(val failure: String): RetrieveRefundableContractsResult()
}
