/*
 * Fetches the saved backup cards for an external id through the backup API's search call and
 * returns the authenticated result with the remote response.
 */
package fr.galrotec.library.tickets.datasource.backup

import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import fr.galrotec.library.core.api.call.AuthenticatedApiResult
import fr.galrotec.library.tickets.datasource.backup.api.TicketsBackupApi
import fr.galrotec.library.tickets.datasource.backup.model.RemoteGetSavedCardsBodyRequest
import fr.galrotec.library.tickets.datasource.backup.model.RemoteGetSavedCardsResponse
import fr.galrotec.library.tickets.datasource.common.utils.toHeaderValue
import javax.inject.Inject

/**
 * Data source that allows data backup cards fetch.
 */
internal class GetCardsDataSource @Inject constructor(
    private val api: TicketsBackupApi
) {

    /**
     * The source type is turned into a header value by toHeaderValue and sent alongside a body
     * that holds only the external id.
     */
    suspend fun getCards(
        type: SourceType,
        externalId: String
    ): AuthenticatedApiResult<RemoteGetSavedCardsResponse> =
        api.searchCards(
            type.toHeaderValue(),
            RemoteGetSavedCardsBodyRequest(externalId)
        )
}
