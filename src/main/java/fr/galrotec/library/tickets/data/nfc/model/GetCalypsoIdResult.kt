/*
 * Outcome of reading a Calypso ID: either the numeric ID or an error with an optional message.
 */
package fr.galrotec.library.tickets.data.nfc.model

sealed class GetCalypsoIdResult {
    data class Success(
        val calypsoId: Long
    ) : GetCalypsoIdResult()

    data class Error(
        val message: String?
    ) : GetCalypsoIdResult()
}
