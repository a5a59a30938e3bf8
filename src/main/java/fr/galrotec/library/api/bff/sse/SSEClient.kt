package fr.galrotec.library.api.bff.sse

import fr.galrotec.library.api.bff.BffOkHttpClient
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.sse.EventSource
import okhttp3.sse.EventSources

/**
 * Opens server-sent event streams on the BFF client. The request is a POST of [SSERequestConfig.body].
 */
@Singleton
class SSEClient @Inject constructor(
    @BffOkHttpClient private val okHttpClient: OkHttpClient,
) {
    /**
     * The stream stays open until the server closes it or the returned source is cancelled.
     */
    fun openConnection(config: SSERequestConfig, listener: SSEListener): EventSource {
        val request = Request.Builder()
            .url(config.url)
            .headers(config.headers)
            .post(config.body)
            .build()
        return EventSources.createFactory(okHttpClient).newEventSource(request, listener)
    }
}
