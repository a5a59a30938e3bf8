/*
 * Outcome of a tickets history load: Success carries the contracts history, while the three data
 * objects mark failures with no payload.
 */
package fr.galrotec.library.tickets.data.history.model

import fr.galrotec.domain.tickets.models.ContractsHistoryDomain

sealed interface TicketsHistoryResult{
    data class Success(val contractsHistoryDomain: ContractsHistoryDomain) : TicketsHistoryResult

    // generics errors
    data object Error : TicketsHistoryResult
    data object NetworkError : TicketsHistoryResult
    data object TokenError : TicketsHistoryResult
}
