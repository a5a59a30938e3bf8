/*
 * Reroutes outgoing OkHttp requests to a proxy URL when the proxy is enabled, carrying the full
 * original URL in the originalQuery query parameter. Subclasses supply the proxy URL and the
 * enable check.
 */
package fr.galrotec.library.core.api.utils

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

abstract class AbstractProxyInterceptor protected constructor(
    private val proxyUrl: String,
    private val proxyEnabled: () -> Boolean
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The enable check is re-evaluated on every request, so toggling it takes effect without
        // rebuilding the client.
        if (!proxyEnabled()) {
            return chain.proceed(chain.request())
        }

        // A proxy URL that cannot be parsed falls back to sending the request unchanged, just as
        // when the proxy is off.
        val proxyHttpUrl = proxyUrl.toHttpUrlOrNull() ?: return chain.proceed(chain.request())

        val request = chain.request()
        val originalUrl = request.url
        val proxiedRequest = request.newBuilder()
            .url(
                proxyHttpUrl.newBuilder()
                    .addQueryParameter(PARAMETER_ORIGINAL_QUERY, originalUrl.toString())
                    .build()
            )
            .build()

        return chain.proceed(proxiedRequest)
    }

    companion object {
        const val PARAMETER_ORIGINAL_QUERY = "originalQuery"
    }
}
