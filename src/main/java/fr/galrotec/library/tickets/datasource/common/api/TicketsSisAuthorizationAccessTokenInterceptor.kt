/*
 * Adds an authorization header to outgoing requests while the user is logged in, using the stored
 * access token or, when none is stored, one refreshed synchronously on the request thread.
 */
package fr.galrotec.library.tickets.datasource.common.api

import com.calvevel.account.service.AuthenticationService
import fr.galrotec.library.core.api.utils.addAuthorizationHeader
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class TicketsSisAuthorizationAccessTokenInterceptor @Inject constructor(
    private val accountService: AuthenticationService,
    private val tokenRefresher: RefreshTokenAdaptor
): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        // Requests made while logged out go ahead without any header.
        if(accountService.getAuthenticationState().isLoggedIn) {
            val accessToken = accountService.getAccessToken()
            request = request.addAuthorizationHeader(accessToken ?: tokenRefresher.refreshAccessTokenSync())
        }
        return chain.proceed(request)
    }

}
