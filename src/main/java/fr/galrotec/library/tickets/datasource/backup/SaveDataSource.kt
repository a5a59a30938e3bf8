/*
 * Saves a card binary record to the backup API. The call carries the source type as a header
 * value, an id, and a body with the card id, the record and the account id.
 */
package fr.galrotec.library.tickets.datasource.backup

import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.CardBinaryRecord
import fr.galrotec.library.core.api.call.AuthenticatedApiResult
import fr.galrotec.library.tickets.datasource.backup.api.TicketsBackupApi
import fr.galrotec.library.tickets.datasource.backup.model.RemoteSaveBodyRequest
import fr.galrotec.library.tickets.datasource.backup.model.RemoteSaveResponse
import fr.galrotec.library.tickets.datasource.common.utils.toHeaderValue
import javax.inject.Inject

/**
 * Data source that allows the data backup.
 */
internal class SaveDataSource @Inject constructor(
    private val api: TicketsBackupApi
) {
    /**
     * Unlike restore, no card type is sent; arguments enter the body by position, so their order
     * must follow the request model.
     */
    suspend fun saveCard(
        type: SourceType,
        id: String,
        cardId: String,
        record: CardBinaryRecord,
        accountId: String
    ): AuthenticatedApiResult<RemoteSaveResponse> =
        api.save(
            type.toHeaderValue(),
            id, RemoteSaveBodyRequest(cardId, record, accountId)
        )
}
