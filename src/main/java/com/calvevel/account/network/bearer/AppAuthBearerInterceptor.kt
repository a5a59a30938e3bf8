package com.calvevel.account.network.bearer

import com.calvevel.account.network.AppAuthHeaders
import com.calvevel.account.service.AuthenticationService
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Puts the service's current access token on each request as "Authorization: Bearer <token>".
 * A request goes out unchanged while the service holds no access token.
 */
class AppAuthBearerInterceptor(
    private val authenticationService: AuthenticationService,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val accessToken = authenticationService.getAccessToken()
            ?: return chain.proceed(chain.request())
        val request = chain.request().newBuilder()
            .header(AppAuthHeaders.HEADER_AUTHORIZATION, "${AppAuthHeaders.BEARER} $accessToken")
            .build()
        return chain.proceed(request)
    }
}
