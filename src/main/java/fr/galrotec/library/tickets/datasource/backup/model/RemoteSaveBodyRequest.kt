package fr.galrotec.library.tickets.datasource.backup.model

import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.CardBinaryRecord

/**
 * Requête de type sauvegarde.
 */
data class RemoteSaveBodyRequest(
    val ceb: String,
    val cardBinaryRecord: CardBinaryRecord,
    val reason: String,
)
