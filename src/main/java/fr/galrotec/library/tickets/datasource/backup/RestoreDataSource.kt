/*
 * Restores a backed-up card by calling the backup API's restore operation with three things: the
 * source type as a header value, the external id, and a body holding card id, binary record, card
 * type and account id.
 */
package fr.galrotec.library.tickets.datasource.backup

import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.CardBinaryRecord
import fr.galrotec.library.core.api.call.AuthenticatedApiResult
import fr.galrotec.library.tickets.datasource.backup.api.TicketsBackupApi
import fr.galrotec.library.tickets.datasource.backup.model.RemoteRestoreCardBodyRequest
import fr.galrotec.library.tickets.datasource.backup.model.RemoteRestoreResponse
import fr.galrotec.library.tickets.datasource.common.utils.toHeaderValue
import javax.inject.Inject

/**
 * Data source that allows the data backup restoration.
 */
internal class RestoreDataSource @Inject constructor(
    private val api: TicketsBackupApi
) {

    /**
     * Card id, record, card type and account id are placed in the body by position, so reordering
     * these parameters changes what the server receives.
     */
    suspend fun restoreCard(
        type: SourceType,
        externalId: String,
        cardId: String,
        record: CardBinaryRecord,
        cardType: String,
        accountId: String
    ): AuthenticatedApiResult<RemoteRestoreResponse> =
        api.restoreCard(
            type.toHeaderValue(),
            externalId,
            RemoteRestoreCardBodyRequest(
                cardId,
                record,
                cardType,
                accountId
            )
        )
}
