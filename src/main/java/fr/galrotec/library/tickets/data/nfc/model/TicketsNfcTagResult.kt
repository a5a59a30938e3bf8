/*
 * Outcome of waiting for an NFC tag: the detected Android Tag, a timeout, or an error without any
 * details.
 */
package fr.galrotec.library.tickets.data.nfc.model

import android.nfc.Tag

sealed interface TicketsNfcTagResult {
    data class Success(
        val tag: Tag
    ) : TicketsNfcTagResult
    object Timeout : TicketsNfcTagResult
    object Error : TicketsNfcTagResult
}
