/*
 * Replaces MapLibre's HTTP client with an OkHttp client whose interceptor adds the app's headers
 * to each map request. A null context returns early and leaves the current client in place.
 */
package com.garbetix.sdk.module.http

import android.content.Context
import com.calvevel.utils.CalvevelHttpHeaderUtil
import kotlin.jvm.JvmStatic
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.maplibre.android.module.http.HttpRequestImpl

object MapLibreRequestHeaderUtil {

    @JvmStatic
    fun addHeaderToMapboxRequest(context: Context?) {
        if (context == null) return

        // Read once here, so later header changes reach MapLibre only after this method runs
        // again.
        val headersMap = CalvevelHttpHeaderUtil.get(context)

        val client = OkHttpClient.Builder()
            .addInterceptor { chain -> addHeadersAndProceed(headersMap, chain) }
            .build()

        HttpRequestImpl.setOkHttpClient(client)
    }

    // Drops the default User-Agent so the app's own headers take its place.
    private fun addHeadersAndProceed(
        headersMap: Map<String, String>,
        chain: Interceptor.Chain
    ): Response {
        val builder = chain.request().newBuilder()
        builder.removeHeader("User-Agent")
        for (entry in headersMap.entries) {
            // addHeader appends, so a key already on the request is sent twice.
            builder.addHeader(entry.key, entry.value)
        }

        return chain.proceed(builder.build())
    }
}
