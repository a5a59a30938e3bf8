package com.calvevel.account.network.bearer

import com.calvevel.account.network.AppAuthHeaders
import com.calvevel.account.service.AuthenticationService
import com.calvevel.account.utils.extension.refresh
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a 401 by refreshing the tokens once and replaying the request with the new access
 * token. Gives up (returns null, so the 401 reaches the caller) when the refresh fails or when
 * the replayed request was already refused.
 */
class AppAuthAuthenticator(
    private val authenticationService: AuthenticationService,
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // A request that already followed a 401 is not tried again.
        if (response.priorResponse != null) return null

        val tokens = try {
            runBlocking { authenticationService.refresh(force = true) }
        } catch (exception: Exception) {
            return null
        }

        return response.request.newBuilder()
            .header(AppAuthHeaders.HEADER_AUTHORIZATION, "${AppAuthHeaders.BEARER} ${tokens.accessToken}")
            .build()
    }
}
