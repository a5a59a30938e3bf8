/*
 * Sealed outcome of invalidating a refundable contract: success with an operation id, invalidated
 * token, remote error response, or thrown failure.
 */
package fr.galrotec.library.tickets.data.customerservice.model.refund

import fr.galrotec.library.tickets.datasource.common.model.RemoteTicketsSisErrorResponse

sealed class InvalidateRefundableContractResult {

    data class Success(val operationId: String) : InvalidateRefundableContractResult()

    data object TokenInvalidated : InvalidateRefundableContractResult()

    data class Error(val error: RemoteTicketsSisErrorResponse) : InvalidateRefundableContractResult()

    data class Failure(val exception: Throwable) : InvalidateRefundableContractResult() {
        /**
         * Lets a Failure be built from a message alone by wrapping it in a RuntimeException.
         */
        constructor(errorMessage: String) : this(RuntimeException(errorMessage))
    }
}
