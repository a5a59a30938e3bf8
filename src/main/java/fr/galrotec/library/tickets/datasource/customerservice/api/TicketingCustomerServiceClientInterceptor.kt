package fr.galrotec.library.tickets.datasource.customerservice.api

/**
 * These header constants are private to this file, so only code in this file can use them.
 */
private const val identificationHeaderName = "X-IDFM-Identification"

private const val apiKeyHeaderValue = "APIKEY"

/**
 * Identifies the app to the customer-service API: the client id and the API key of the
 * environment on each request.
 */
class TicketsCustomerServiceClientInterceptor @javax.inject.Inject constructor(
    private val config: fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig
) : okhttp3.Interceptor {
    override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response =
        chain.proceed(
            chain.request().newBuilder()
                .header(identificationHeaderName, config.customerServiceClientId)
                .header(apiKeyHeaderValue, config.csApiKey)
                .build()
        )
}
