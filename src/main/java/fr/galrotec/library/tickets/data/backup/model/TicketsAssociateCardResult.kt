/*
 * Outcomes of associating a card; only the general error carries a message, and that message may
 * be null.
 */
package fr.galrotec.library.tickets.data.backup.model

sealed interface TicketsAssociateCardResult {
    data object Success : TicketsAssociateCardResult
    data object TokenError : TicketsAssociateCardResult
    data class Error(val error: String?) : TicketsAssociateCardResult
    data object NetworkError : TicketsAssociateCardResult
}
