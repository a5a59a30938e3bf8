/*
 * Models the outcome of sealing a contract: success, an invalid token, or an error with a reason.
 */
package fr.galrotec.library.tickets.data.nlp.model

sealed interface NlpSealContract {
    /**
     * Success
     */
    data object Success : NlpSealContract

    /**
     * Token invalid
     */
    data object TokenInvalid : NlpSealContract

    /**
     * Error
     */
    data class Error(val reason: String) : NlpSealContract
}
