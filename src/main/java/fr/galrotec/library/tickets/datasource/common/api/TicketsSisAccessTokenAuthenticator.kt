/*
 * Lets OkHttp retry a request answered with 401: the access token is refreshed synchronously and
 * the same request is resent with a new identification header. Returning null lets the 401 reach
 * the caller.
 */
package fr.galrotec.library.tickets.datasource.common.api

import fr.galrotec.domain.authentication.datasource.RefreshTokenAdaptor
import fr.galrotec.library.tickets.datasource.common.utils.addIdentificationHeader
import javax.inject.Inject
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TicketsSisAccessTokenAuthenticator @Inject constructor(
    private val refreshTokenAdaptor: RefreshTokenAdaptor,
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // Rejeu uniquement sur une 401 qui n'a pas déjà de réponse précédente.
        if (response.code == 401 && response.priorResponse == null) {
            try {
                val token = refreshTokenAdaptor.refreshAccessTokenSync()
                val updatedRequest = response.request.addIdentificationHeader(token)
                return updatedRequest
            } catch (e: Exception) {
                // Any exception from the refresh is swallowed, so the original 401 is returned
                // instead of a retry.
                return null
            }
        }
        return null
    }
}
