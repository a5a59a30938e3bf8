/*
 * Result of a call: success, a decoded service error, a thrown failure, or an invalidated auth
 * token.
 */
package fr.galrotec.library.tickets.data.customerservice.repository

import fr.galrotec.library.tickets.datasource.customerservice.model.RemoteTicketsCustomerServiceError

sealed class RecordFormResult {
    data object Success : RecordFormResult()
    data class Error(val error: RemoteTicketsCustomerServiceError) : RecordFormResult()
    data class Failure(val exception: Throwable) : RecordFormResult() {
        /**
         * Wraps a plain message in a RuntimeException.
         */
        constructor(errorMessage: String) : this(RuntimeException(errorMessage))
    }

    data object TokenInvalidated : RecordFormResult()
}
