/*
 * Lists payment failures: asking, or confirming with no-retry and max-retries variants.
 */
package fr.galrotec.feature.tickets.payment.model

enum class TicketingPaymentErrorStatus {
    ASK_PAYMENT_ERROR,
    CONFIRM_PAYMENT_ERROR,
    CONFIRM_PAYMENT_ERROR_NO_RETRY,
    CONFIRM_PAYMENT_ERROR_MAX_RETRIES
}
