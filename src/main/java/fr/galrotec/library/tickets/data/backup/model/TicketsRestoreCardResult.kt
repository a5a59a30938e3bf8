/*
 * Models the outcome of restoring a card: a pending restore on success, or a network, token or
 * generic failure without details.
 */
package fr.galrotec.library.tickets.data.backup.model

import fr.galrotec.domain.tickets.models.PendingRestoreDomain

sealed interface TicketsRestoreCardResult {
    data class Success(val pendingDomain: PendingRestoreDomain) : TicketsRestoreCardResult
    data object NetworkError : TicketsRestoreCardResult
    data object Error : TicketsRestoreCardResult
    data object TokenError : TicketsRestoreCardResult
}
