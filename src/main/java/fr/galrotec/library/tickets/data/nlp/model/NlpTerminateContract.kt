/*
 * Contract termination outcome: a pending-operations URL on success, an invalid token, or an error
 * reason.
 */
package fr.galrotec.library.tickets.data.nlp.model

sealed interface NlpTerminateContract {
    data class Success(val getCardPendingOperationsUrl: String) : NlpTerminateContract
    data object TokenInvalid : NlpTerminateContract
    data class Error(val reason: String) : NlpTerminateContract
}
