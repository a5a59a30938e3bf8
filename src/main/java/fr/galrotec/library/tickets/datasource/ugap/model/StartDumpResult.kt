package fr.galrotec.library.tickets.datasource.ugap.model

import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.dump.card.callback.CardDump

/**
 * Outcome of a card dump: DumpEnded can hold a null dump.
 */
sealed class StartDumpResult {
    data class DumpEnded(val dump: CardDump?) : StartDumpResult()
    data object TimeOut : StartDumpResult()
    data class Error(val failure: Failure? = null) : StartDumpResult()
}
