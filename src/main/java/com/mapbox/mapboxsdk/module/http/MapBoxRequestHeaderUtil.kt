package com.mapbox.mapboxsdk.module.http

import android.content.Context
import com.calvevel.utils.CalvevelHttpHeaderUtil
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * The older map (Mapbox SDK 9) counterpart of com.garbetix.sdk.module.http.MapLibreRequestHeaderUtil:
 * puts the app's HTTP headers on every request of the map's HTTP client.
 */
object MapBoxRequestHeaderUtil {

    @JvmStatic
    fun addHeaderToMapboxRequest(context: Context?) {
        if (context == null) return

        // Headers are read once here; later header changes need another call.
        val headersMap = CalvevelHttpHeaderUtil.get(context)

        val client = OkHttpClient.Builder()
            .addInterceptor { chain -> addHeadersAndProceed(headersMap, chain) }
            .build()

        HttpRequestUtil.setOkHttpClient(client)
    }

    // Drops the default User-Agent so the app's own headers take its place.
    private fun addHeadersAndProceed(headersMap: Map<String, String>, chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        builder.removeHeader("User-Agent")
        for (entry in headersMap.entries) {
            builder.addHeader(entry.key, entry.value)
        }
        return chain.proceed(builder.build())
    }
}
