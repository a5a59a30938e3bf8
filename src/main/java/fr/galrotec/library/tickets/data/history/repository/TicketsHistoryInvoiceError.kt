/*
 * A Throwable for a resend-invoice failure that puts the result text into its message.
 */
package fr.galrotec.library.tickets.data.history.repository

data class TicketsHistoryInvoiceError(val result: String) : Throwable(
    "Tickets ResendInvoice call generic error, message : $result"
)
