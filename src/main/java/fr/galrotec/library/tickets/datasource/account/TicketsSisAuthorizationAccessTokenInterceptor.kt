/*
 * Adds an authorization header to outgoing OkHttp requests while the user is logged in, and
 * forwards them unchanged otherwise. The token comes from the authentication service, or from the
 * refresh adaptor when the service returns null, and that refresh runs inside this call, so the
 * request waits for it.
 */
package fr.galrotec.library.tickets.datasource.account

import com.calvevel.account.service.AuthenticationService
import fr.galrotec.domain.authentication.datasource.RefreshTokenAdaptor
import fr.galrotec.library.core.api.utils.addAuthorizationHeader
import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject

class TicketsSisAuthorizationAccessTokenInterceptor @Inject constructor(
    private val authenticationService: AuthenticationService,
    private val refreshTokenAdaptor: RefreshTokenAdaptor
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // The login state is read again on every request, so after a logout later calls go out
        // with no header.
        if (authenticationService.getAuthenticationState().isLoggedIn) {
            // Falls back to a synchronously refreshed token when none is available
            val accessToken =
                authenticationService.getAccessToken() ?: refreshTokenAdaptor.refreshAccessTokenSync()
            request = request.addAuthorizationHeader(accessToken)
        }

        return chain.proceed(request)
    }
}
