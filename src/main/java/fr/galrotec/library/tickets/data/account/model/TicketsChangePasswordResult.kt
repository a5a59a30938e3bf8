/*
 * Password-change outcomes: success, an invalidated token, or an error whose message list may be
 * null.
 */
package fr.galrotec.library.tickets.data.account.model

sealed class TicketsChangePasswordResult {
    object Success : TicketsChangePasswordResult()
    object TokenInvalidated : TicketsChangePasswordResult()
    data class Error(val messages: List<String>? = null) : TicketsChangePasswordResult()
}
