/*
 * Refund outcome: Success and TimeOut are singletons, and only Error carries text.
 */
package fr.galrotec.library.tickets.data.contract.model

sealed class RefundContractResult {

    object Success : RefundContractResult()

    data class Error(val failure: String) : RefundContractResult()

    object TimeOut : RefundContractResult()
}
