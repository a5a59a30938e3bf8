/*
 * Stamps every outgoing request with an application identifier, the API key from the environment
 * config and a correlation id, then passes it down the chain with its method and body unchanged.
 */
package fr.galrotec.library.tickets.datasource.common.api

import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig
import java.util.UUID
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class TicketsSisAppIdInterceptor @Inject constructor(
    private val appConfig: AppConfig,
    private val envConfig: TicketsApiEnvConfig,
) : Interceptor {

    private fun formatApplicationId(): String {
        // Dots become dashes, so an applicationId of a.b.c is sent as a-b-c.
        return appConfig.applicationId.replace(".", "-")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // header() replaces any value already set under the same name rather than adding a second
        // one.
        val requestBuilder = original.newBuilder()
            .header("X-IDFM-ApplicationId", formatApplicationId())
            .header("X-IDFM-ApiKey", envConfig.getSisApiKey())

        // For each request, add a new correlation id
        val correlationId = UUID.randomUUID().toString()
        requestBuilder.header("X-IDFM-ext-CorrelationId", correlationId)

        val request = requestBuilder
            .method(original.method, original.body)
            .build()

        return chain.proceed(request)
    }
}
