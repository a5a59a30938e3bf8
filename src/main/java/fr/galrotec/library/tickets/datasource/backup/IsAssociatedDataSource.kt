/*
 * Asks the account backup API whether the given id is associated and hands back the authenticated
 * result unchanged.
 */
package fr.galrotec.library.tickets.datasource.backup

import fr.galrotec.library.core.api.call.AuthenticatedApiResult
import fr.galrotec.library.tickets.datasource.backup.api.TicketsAccountBackupApi
import fr.galrotec.library.tickets.datasource.backup.model.RemoteIsAssociatedResponse
import javax.inject.Inject

/**
 * Data source dedicated to account association validation.
 */
internal class IsAssociatedDataSource @Inject constructor(
    private val api: TicketsAccountBackupApi
) {

    /**
     * Nothing is mapped here; callers read the association state from the remote response.
     */
    suspend fun isAssociated(
        id: String
    ): AuthenticatedApiResult<RemoteIsAssociatedResponse> =
        api.isAssociated(id)
}
