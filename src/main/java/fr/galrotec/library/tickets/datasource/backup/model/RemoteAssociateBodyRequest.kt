/*
 * Request body pairing a card binary record with a card identifier string.
 */
package fr.galrotec.library.tickets.datasource.backup.model

import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.CardBinaryRecord

data class RemoteAssociateBodyRequest (
    val cardBinaryRecord : CardBinaryRecord,
    val cardId: String
)
