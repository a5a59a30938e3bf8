/*
 * Represents how a card reading ends: finished with its content, timed out, or failed.
 */
package fr.galrotec.library.tickets.datasource.ugap.model

import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.reading.card.strategy.CardContent

sealed class UgapStartReadingResult {
    /**
     * The content is nullable, so a finished read may carry no card data.
     */
    data class Ended(val cardContent: CardContent?) : UgapStartReadingResult()
    object TimeOut : UgapStartReadingResult()
    data class Error(val failure: Failure? = null) : UgapStartReadingResult()
}
