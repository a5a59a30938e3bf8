/*
 * Creates a remote account by passing personal details to the injected backup API and returning
 * its authenticated result, with the String payload passed through unchanged.
 */
package fr.galrotec.library.tickets.datasource.backup

import fr.galrotec.library.core.api.call.AuthenticatedApiResult
import fr.galrotec.library.tickets.datasource.backup.api.TicketsAccountBackupApi
import fr.galrotec.library.tickets.datasource.backup.model.RemoteCreateTapToUseAccountBodyRequest
import javax.inject.Inject

class CreateTap2UseAccountDataSource @Inject constructor(api: TicketsAccountBackupApi) {

    private val backupApi = api

    suspend fun createAccount(
        idConnect: String,
        lastName: String,
        firstName: String,
        birthDate: String,
        emailAddress: String
    ): AuthenticatedApiResult<String> {
        // idConnect is passed as its own argument, while the four profile fields are bundled into
        // one request body.
        return backupApi.createAccount(idConnect, RemoteCreateTapToUseAccountBodyRequest(lastName = lastName, firstName = firstName, birthDate = birthDate, emailAddress = emailAddress))
    }
}
