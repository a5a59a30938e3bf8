/*
 * User-update outcomes: success, an invalidated token, or an error whose messages default to null.
 */
package fr.galrotec.library.tickets.data.account.model

sealed class TicketsUpdateUserResult {
    object Success : TicketsUpdateUserResult()
    object TokenInvalidated : TicketsUpdateUserResult()
    data class Error(val messages: List<String>? = null) : TicketsUpdateUserResult()
}
