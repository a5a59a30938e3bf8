/*
 * Models the outcome of signing a contract: success, an invalid token, or an error carrying a
 * reason.
 */
package fr.galrotec.library.tickets.data.nlp.model

sealed interface NlpSignContract {
    /**
     * Success
     */
    data object Success : NlpSignContract

    /**
     * Token invalid
     */
    data object TokenInvalid : NlpSignContract

    /**
     * Error
     */
    data class Error(val reason: String) : NlpSignContract
}
