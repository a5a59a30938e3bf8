/*
 * OkHttp interceptor that stamps every request it sees with the current locale language as the
 * kc_locale query parameter and with client_id and client_secret headers read from
 * TicketingApiEnvConfig.
 */
package fr.galrotec.library.tickets.datasource.account.api

import fr.galrotec.library.core.manager.Locales
import fr.galrotec.library.tickets.datasource.common.TicketingApiEnvConfig
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class TicketsAccountClientInterceptor @Inject constructor(
    private val envConfig: TicketingApiEnvConfig
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // addQueryParameter appends, so a request already carrying kc_locale ends up with two
        // values.
        val url = request.url.newBuilder()
            .addQueryParameter(KC_LOCALE, Locales.current.language)
            .build()
        return chain.proceed(
            request = request
                .newBuilder()
                .header(CLIENT_ID, envConfig.navigoConnectClientId)
                .header(CLIENT_SECRET, envConfig.navigoConnectClientSecret)
                .url(url)
                .build()
        )
    }
}
