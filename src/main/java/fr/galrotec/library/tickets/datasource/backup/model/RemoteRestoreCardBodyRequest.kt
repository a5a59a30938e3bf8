/*
 * Request body linking a source card id to a target card id and the target's binary record.
 */
package fr.galrotec.library.tickets.datasource.backup.model

import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.CardBinaryRecord

/**
 * The reason field defaults to "SAV_RESTORE" unless the caller passes one.
 */
data class RemoteRestoreCardBodyRequest(
    val ceb: String,
    val targetCardBinaryRecord: CardBinaryRecord,
    val cardId: String,
    val targetCardId: String,
    val reason: String = "SAV_RESTORE"
)
