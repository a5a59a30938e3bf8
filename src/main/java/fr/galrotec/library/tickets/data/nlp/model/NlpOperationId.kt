package fr.galrotec.library.tickets.data.nlp.model

internal sealed interface NlpOperationId {
    /**
     * The operation is done
     * @property operationID The ID of the operation
     */
    data class Success(
        val operationID: String
    ): NlpOperationId

    /**
     * The operation failed
     * @param reason A string that says some details about the error
     */
    data class Error(
        val reason: String
    ): NlpOperationId

    /**
     * Carries neither ID nor reason, so callers can handle an invalid token separately.
     */
    data object TokenInvalid: NlpOperationId
}
