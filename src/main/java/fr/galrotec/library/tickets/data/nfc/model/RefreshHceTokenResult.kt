/*
 * Outcome of refreshing an HCE token: a success that carries nothing, or an error with optional
 * failure text.
 */
package fr.galrotec.library.tickets.data.nfc.model

sealed class RefreshHceTokenResult {
    object Success : RefreshHceTokenResult()

    data class Error(val failure: String?) : RefreshHceTokenResult()
}
