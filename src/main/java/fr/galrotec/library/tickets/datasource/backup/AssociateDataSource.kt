/*
 * Sends a card binary record with an id to the account backup API's associate call and returns its
 * authenticated result, which has no body.
 */
package fr.galrotec.library.tickets.datasource.backup

import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.CardBinaryRecord
import fr.galrotec.library.core.api.call.AuthenticatedApiResult
import fr.galrotec.library.tickets.datasource.backup.api.TicketsAccountBackupApi
import fr.galrotec.library.tickets.datasource.backup.model.RemoteAssociateBodyRequest
import javax.inject.Inject

/**
 * Data source dedicated to the account backup association.
 */
internal class AssociateDataSource @Inject constructor(
    private val api: TicketsAccountBackupApi
) {

    /**
     * The body takes the record first and the id second, the reverse of this method's parameters.
     */
    suspend fun associate(
        id: String,
        record: CardBinaryRecord
    ): AuthenticatedApiResult<Unit> =
        api.associate(RemoteAssociateBodyRequest(record, id))
}
