/*
 * Integer result codes that tell a quit purchase apart from a retried one.
 */
package fr.galrotec.feature.tickets.common

object TicketingResultCode {
    const val RESULT_CODE_QUIT_PURCHASE = 11
    const val RESULT_CODE_RETRY_PURCHASE = 12
}
