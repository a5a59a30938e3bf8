/*
 * Outcome of a load operation: a success that carries no data, or an error with an optional
 * message.
 */
package fr.galrotec.library.tickets.data.nfc.model

sealed class LoadOperationIdResult {
    data object Success : LoadOperationIdResult()

    data class Error(
        val message: String?
    ) : LoadOperationIdResult()
}
