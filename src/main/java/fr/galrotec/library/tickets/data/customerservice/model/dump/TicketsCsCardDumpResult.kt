/*
 * Sealed set of card dump outcomes, so a when expression over it must cover all five cases.
 */
package fr.galrotec.library.tickets.data.customerservice.model.dump

sealed class TicketsCsCardDumpResult {
    data class Success(val result: String) : TicketsCsCardDumpResult()
    /**
     * failure defaults to null, so an Error may carry no message at all.
     */
    data class Error(val failure: String? = null) : TicketsCsCardDumpResult()
    data object TimeOut : TicketsCsCardDumpResult()
    data object ParsingFailed : TicketsCsCardDumpResult()
    data object EmptyDump : TicketsCsCardDumpResult()
}
