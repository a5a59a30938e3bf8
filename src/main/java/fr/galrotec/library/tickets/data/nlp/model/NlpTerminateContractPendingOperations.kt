/*
 * Outcome of a termination's pending-operations step: success yields the operation id, otherwise
 * an invalid token or an error with its reason.
 */
package fr.galrotec.library.tickets.data.nlp.model

sealed interface NlpTerminateContractPendingOperations {
    data class Success(
        val pendingOperationId: String
    ) : NlpTerminateContractPendingOperations

    data object TokenInvalid : NlpTerminateContractPendingOperations
    data class Error(val reason: String) : NlpTerminateContractPendingOperations
}
