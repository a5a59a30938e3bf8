/*
 * Rebuilds each outgoing request with extra headers before passing it down the chain. The
 * advertising-id header is added only when ad consent is given and an id exists. The bearer header
 * is added only for a logged-in user. Both the consent check and any token refresh block the
 * calling thread.
 */
package fr.galrotec.library.api.bff.auth

import com.calvevel.account.service.AuthenticationService
import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.datasource.RefreshTokenAdaptor
import fr.galrotec.library.advertising.domain.repository.AdvertisingIdRepository
import fr.galrotec.library.privacy.data.repository.UserConsentRepository
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class BffAuthInterceptor @Inject constructor(
    @BonjourAppAuth private val authenticationService: AuthenticationService,
    @BonjourAppAuth private val refreshTokenAdaptor: RefreshTokenAdaptor,
    private val advertisingIdRepository: AdvertisingIdRepository,
    private val userConsentRepository: UserConsentRepository,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()
            .method(originalRequest.method, originalRequest.body)
        // runBlocking turns the suspend consent check into a synchronous call, as OkHttp's
        // intercept needs, and holds the network thread until it returns.
        if (runBlocking { userConsentRepository.hasAcceptedAds() }) {
            advertisingIdRepository.advertisingId?.run { builder.header("x-client-ad-id", this) }
        }
        if (authenticationService.getAuthenticationState().isLoggedIn) {
            // If no access token is cached, a synchronous refresh supplies one before the header
            // is set.
            val accessToken =
                authenticationService.getAccessToken() ?: refreshTokenAdaptor.refreshAccessTokenSync()
            builder.header("Authorization", "Bearer $accessToken")
        }
        return chain.proceed(builder.build())
    }
}
