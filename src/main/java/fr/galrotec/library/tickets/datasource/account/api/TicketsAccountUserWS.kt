/*
 * Retrofit service for changing the account password and updating user details; each call posts
 * its body to a path relative to the client's base URL and reports its outcome only through
 * AuthenticatedApiResult, with no payload.
 */
package fr.galrotec.library.tickets.datasource.account.api

import fr.galrotec.library.core.api.call.AuthenticatedApiResult
import fr.galrotec.library.tickets.datasource.account.model.RemoteChangePasswordRequest
import fr.galrotec.library.tickets.datasource.account.model.RemoteTicketsUser
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * TODO - Delete this once edit account webview is live
 */
@Deprecated(message = "Delete this once edit account webview is live")
interface TicketsAccountUserWS {
    @POST("password/change")
    suspend fun changePassword(@Body request: RemoteChangePasswordRequest): AuthenticatedApiResult<Unit>

    @POST("user/update")
    suspend fun updateUser(@Body user: RemoteTicketsUser): AuthenticatedApiResult<Unit>
}
