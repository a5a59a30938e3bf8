/*
 * Outcomes of linking a card to an account; AssociateCardUseCaseImpl maps each one onto a Result.
 */
package fr.galrotec.library.tickets.data.associate.model

sealed interface TicketsAssociateCardResult {
    data object Success : TicketsAssociateCardResult

    data object TokenError : TicketsAssociateCardResult

    data class Error(val error: String?) : TicketsAssociateCardResult

    data object NetworkError : TicketsAssociateCardResult
}
