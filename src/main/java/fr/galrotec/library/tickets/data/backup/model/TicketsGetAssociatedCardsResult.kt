/*
 * Models the outcome of fetching associated cards: a list of cards on success, or one of three
 * failures, only one carrying a message.
 */
package fr.galrotec.library.tickets.data.backup.model

import fr.galrotec.domain.tickets.models.backup.AssociatedCardDomain

sealed interface TicketsGetAssociatedCardsResult {
    data class Success(val content: List<AssociatedCardDomain>) : TicketsGetAssociatedCardsResult
    data object NetworkError : TicketsGetAssociatedCardsResult
    data class Error(val message: String) : TicketsGetAssociatedCardsResult
    data object TokenError : TicketsGetAssociatedCardsResult
}
