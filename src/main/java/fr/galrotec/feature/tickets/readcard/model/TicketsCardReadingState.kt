/*
 * Models the card-reading screen as waiting, succeeded, or failed with an optional report URL.
 */
package fr.galrotec.feature.tickets.readcard.model

sealed interface TicketsCardReadingState {
    data object WaitingToReadCard : TicketsCardReadingState

    data object Success : TicketsCardReadingState

    data class Failure(
        val reportUrl: String?,
    ) : TicketsCardReadingState
}
