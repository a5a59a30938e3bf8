/*
 * Retries an account request once when the server answers 400 with a session error. The body is
 * peeked and parsed into RemoteTicketsAccountError; if any listed error has the no-active-session
 * or missing-access-token code, a fresh token is fetched synchronously, set through
 * addAccessTokenHeaderForAccount, and the request is sent again.
 */
package fr.galrotec.library.tickets.datasource.account.api

import fr.galrotec.library.core.utils.AppMapper
import fr.galrotec.library.tickets.datasource.account.model.RemoteTicketsAccountError
import fr.galrotec.library.tickets.datasource.account.model.TicketsAccountResponseCode
import fr.galrotec.library.tickets.datasource.common.api.RefreshTokenAdaptor
import java.io.ByteArrayInputStream
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class TicketsIdfmConnectAccessTokenAuthenticator @Inject constructor(
    private val refreshTokenAdaptor: RefreshTokenAdaptor,
    private val mapper: AppMapper
) : Interceptor {

    companion object {
        /**
         * A null error list counts as empty, so it never triggers a retry.
         */
        private fun List<RemoteTicketsAccountError>?.containsSessionError() = orEmpty().any {
            it.error == TicketsAccountResponseCode.TICKETS_NO_ACTIVE_SESSION.code || it.error == TicketsAccountResponseCode.TICKETS_MISSING_ACCESS_TOKEN.code
        }
    }

    private fun parseError(originalResponse: Response): RemoteTicketsAccountError? =
        mapper.readValue(
            ByteArrayInputStream(originalResponse.peekBody(Long.MAX_VALUE).bytes()),
            RemoteTicketsAccountError::class.java
        )

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val originalResponse = chain.proceed(originalRequest)

        // A response that already has a prior response is returned as is, which limits the retry
        // to first responses.
        if (originalResponse.code == 400 && originalResponse.priorResponse == null) {
            val error: RemoteTicketsAccountError? = parseError(originalResponse)
            if (!error?.errors.containsSessionError()) {
                return originalResponse
            }

            // Falls back to the original request if the token refresh or header building fails
            val newRequest: Request = runCatching {
                originalRequest.addAccessTokenHeaderForAccount(refreshTokenAdaptor.refreshAccessTokenSync())
            }.getOrDefault(originalRequest)

            // The first response is closed before proceeding again so its connection is released;
            // the second response is returned whatever its status.
            originalResponse.close()
            return chain.proceed(newRequest)
        }

        return originalResponse
    }
}
