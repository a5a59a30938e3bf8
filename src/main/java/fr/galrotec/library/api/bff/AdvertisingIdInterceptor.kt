/*
 * Adds the advertising ID as an x-client-ad-id header to each outgoing OkHttp request. It does so
 * only when the consent repository reports consent already given and the advertising repository
 * returns a non-null ID. Otherwise the rebuilt request carries the same headers as the original.
 */
package fr.galrotec.library.api.bff

import fr.galrotec.library.advertising.domain.repository.AdvertisingIdRepository
import fr.galrotec.library.privacy.data.repository.ConsentUpdateRepository
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor to add the advertising ID to the request headers.
 */
class AdvertisingIdInterceptor @Inject constructor(
    private val advertisingIdRepository: AdvertisingIdRepository,
    private val consentUpdateRepository: ConsentUpdateRepository
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()

        // Consent is checked first, so getAdvertisingId is never called without consent.
        if (consentUpdateRepository.isConsentAlreadyGiven()) {
            val advertisingId = advertisingIdRepository.getAdvertisingId()
            if (advertisingId != null) {
                builder.header(HEADER_KEY, advertisingId)
            }
        }

        return chain.proceed(builder.build())
    }

    private companion object {
        const val HEADER_KEY = "x-client-ad-id"
    }
}
