/*
 * Outcomes of fetching saved cards: success holds the list of domain cards, and the general error
 * always carries a non-null message.
 */
package fr.galrotec.library.tickets.data.backup.model

import fr.galrotec.domain.tickets.models.backup.SavedCardDomain

sealed interface TicketsGetSavedCardsResult {
    data object TokenError : TicketsGetSavedCardsResult
    data class Error(val message: String) : TicketsGetSavedCardsResult
    data class Success(val content: List<SavedCardDomain>) : TicketsGetSavedCardsResult
    data object NetworkError : TicketsGetSavedCardsResult
}
