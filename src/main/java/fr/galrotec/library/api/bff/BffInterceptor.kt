/*
 * Decorates every request that passes through this OkHttp interceptor with fixed client headers:
 * platform, locale, an identifier kept per instance, app version, API key and user agent. It adds
 * an advertising ID only when ad consent is given, and a bearer token only when one exists. Then
 * it hands the rebuilt request to the next link in the chain.
 */
package fr.galrotec.library.api.bff

import com.calvevel.account.service.AuthenticationService
import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.library.advertising.domain.repository.AdvertisingIdRepository
import fr.galrotec.library.core.extension.sha512
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.privacy.data.repository.UserConsentRepository
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class BffInterceptor @Inject constructor(
    private val envConfig: BffEnvConfig,
    private val currentLocaleProvider: Provider<Locale>,
    timeRepository: TimeRepository,
    @BonjourAppAuth
    private val service: AuthenticationService,
    private val advertisingIdRepository: AdvertisingIdRepository,
    private val userConsentRepository: UserConsentRepository
) : Interceptor {

    /**
     * Computed once, at construction, by hashing a random UUID joined with the current epoch
     * milliseconds. Every request sent through this singleton therefore carries the same value.
     */
    private val guid: String = "${UUID.randomUUID()}${timeRepository.nowInstant().toEpochMilliseconds()}".sha512()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // header() replaces any value the caller already set under these names, so these values
        // take precedence over the caller's.
        val builder = request.newBuilder()
                .method(request.method, request.body)
                .header("x-client-platform", "bonjour_android")
                .header("x-client-locale", currentLocaleProvider.get().toLanguageTag())
                .header("x-client-guid", guid)
                .header("x-client-version", envConfig.appVersionName)
                .header("x-api-key", envConfig.bffApiKey)
                .header("User-Agent", envConfig.userAgent)

        // runBlocking holds the OkHttp calling thread until the consent check returns. Without
        // consent, or when the ID is null, no ad header is sent.
        if (runBlocking { userConsentRepository.hasAcceptedAds() }) {
            advertisingIdRepository.getAdvertisingId()?.let { builder.header("x-client-ad-id", it) }
        }

        // A null or blank token leaves the request without any Authorization header.
        service.getAccessToken()?.takeIf { it.isNotBlank() }?.also {
            builder.header("Authorization", "Bearer $it")
        }

        return chain.proceed(builder.build())
    }
}
