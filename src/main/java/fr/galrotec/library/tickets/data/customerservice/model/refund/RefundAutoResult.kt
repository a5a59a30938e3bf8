/*
 * Sealed outcome of an automatic refund, shaped like InvalidateRefundableContractResult except
 * that Success carries no data.
 */
package fr.galrotec.library.tickets.data.customerservice.model.refund

import fr.galrotec.library.tickets.datasource.common.model.RemoteTicketsSisErrorResponse

sealed class RefundAutoResult {

    data object Success : RefundAutoResult()

    data object TokenInvalidated : RefundAutoResult()

    /**
     * Holds the remote error response, whereas Failure holds a thrown exception.
     */
    data class Error(val error: RemoteTicketsSisErrorResponse) : RefundAutoResult()

    data class Failure(val exception: Throwable) : RefundAutoResult() {
        constructor(errorMessage: String) : this(RuntimeException(errorMessage))
    }
}
