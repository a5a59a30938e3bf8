/*
 * Adds the identification header to each outgoing request while the user is logged in, using the
 * stored access token or, when there is none, refreshing one synchronously on the calling thread.
 * Requests made while logged out pass through unchanged. The header is written by
 * addIdentificationHeader, the same helper the 401 authenticator uses.
 */
package fr.galrotec.library.tickets.datasource.common.api

import com.calvevel.account.service.AuthenticationService
import fr.galrotec.domain.authentication.datasource.RefreshTokenAdaptor
import fr.galrotec.library.tickets.datasource.common.utils.addIdentificationHeader
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class TicketsSisAccessTokenInterceptor @Inject constructor(
    private val authenticationService: AuthenticationService,
    private val refreshTokenAdaptor: RefreshTokenAdaptor,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        if (authenticationService.getAuthenticationState().isLoggedIn) {
            val token = authenticationService.getAccessToken() ?: run {
                refreshTokenAdaptor.refreshAccessTokenSync()
            }
            request = request.addIdentificationHeader(token)
        }

        return chain.proceed(request)
    }
}
