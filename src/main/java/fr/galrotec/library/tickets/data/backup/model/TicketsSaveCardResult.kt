/*
 * Models the outcome of saving a card: a pending domain object on success, or a network, token or
 * generic failure.
 */
package fr.galrotec.library.tickets.data.backup.model

import fr.galrotec.domain.tickets.models.PendingDomain

sealed interface TicketsSaveCardResult {
    data class Success(val pendingDomain: PendingDomain) : TicketsSaveCardResult
    data object NetworkError : TicketsSaveCardResult
    data object Error : TicketsSaveCardResult
    data object TokenError : TicketsSaveCardResult
}
