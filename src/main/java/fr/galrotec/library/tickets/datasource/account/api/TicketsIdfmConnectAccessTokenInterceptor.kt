/*
 * Adds an access_token header to each outgoing request, using the token held by
 * AuthenticationService or, when that is null, one fetched synchronously through
 * RefreshTokenAdaptor, blocking the thread running the call.
 */
package fr.galrotec.library.tickets.datasource.account.api

import com.calvevel.account.service.AuthenticationService
import fr.galrotec.library.tickets.datasource.common.api.RefreshTokenAdaptor
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class TicketsIdfmConnectAccessTokenInterceptor @Inject constructor(
    private val service: AuthenticationService,
    private val refreshTokenAdaptor: RefreshTokenAdaptor
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // Falls back to the original request if getting the token or building the header fails
        val newRequest: Request = runCatching {
            val token: String? = service.getAccessToken()

            // The refresh is called only when getAccessToken returns null.
            originalRequest.addAccessTokenHeaderForAccount(token ?: refreshTokenAdaptor.refreshAccessTokenSync())
        }.getOrDefault(originalRequest)

        return chain.proceed(newRequest)
    }
}
