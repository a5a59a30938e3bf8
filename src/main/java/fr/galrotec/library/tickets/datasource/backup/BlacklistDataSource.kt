/*
 * Asks the blacklist API to blacklist the card identified by an id, with an integer reason code
 * wrapped in a request body.
 */
package fr.galrotec.library.tickets.datasource.backup

import fr.galrotec.library.core.api.call.AuthenticatedApiResult
import fr.galrotec.library.tickets.datasource.backup.api.TicketsBlacklistApi
import fr.galrotec.library.tickets.datasource.backup.model.RemoteBlacklistBodyRequest
import javax.inject.Inject

/**
 * Data source dedicated to the account blacklist.
 */
internal class BlacklistDataSource @Inject constructor(
    private val api: TicketsBlacklistApi
) {

    /**
     * The id goes to the API as its own argument, and the body holds only the reason.
     */
    suspend fun blacklistCard(
        id: String,
        reason: Int
    ): AuthenticatedApiResult<Unit> =
        api.blackList(id, RemoteBlacklistBodyRequest(reason))
}
