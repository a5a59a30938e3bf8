/*
 * Three card-reading screen states: waiting for a tag, read finished, or failure with an optional
 * error code.
 */
package fr.bramero.feature.tickets.readcard.model

import fr.bramero.library.core.viewmodel.IsErrorCode

sealed class TicketingCardReadingState {
    object BeforeTag : TicketingCardReadingState()
    object AfterRead : TicketingCardReadingState()
    data class Failure(val errorCode: IsErrorCode? = null) : TicketingCardReadingState()
}
