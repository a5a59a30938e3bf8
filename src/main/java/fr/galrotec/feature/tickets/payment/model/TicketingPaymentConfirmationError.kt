package fr.galrotec.feature.tickets.payment.model

import fr.galrotec.library.core.viewmodel.IsErrorCode

/**
 * Errors that can occur while confirming a ticketing payment.
 */
enum class TicketingPaymentConfirmationError : IsErrorCode {
    /**
     * Connectivity failures are kept apart so they can be reported differently from every other
     * failure.
     */
    NETWORK,
    OTHER,
}
