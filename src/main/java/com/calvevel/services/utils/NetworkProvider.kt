package com.calvevel.services.utils

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Retrofit for the SDK's web services: the given client and base URL, JSON read with
 * kotlinx.serialization (the models are @Serializable).
 */
object NetworkProvider {

    private val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        isLenient = true
    }

    /**
     * The client of the SDK's web services: every call carries the client id and the application
     * id as the "clientid" and "mid" query parameters, as the legacy web service manager sends them.
     */
    fun provideOkHttpClient(idClient: String?, applicationId: String?): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request()
                val url = request.url.newBuilder()
                    .addQueryParameter("clientid", idClient)
                    .addQueryParameter("mid", applicationId)
                    .build()
                chain.proceed(request.newBuilder().url(url).build())
            }
            .build()

    fun provideRetrofit(httpClient: OkHttpClient, baseUrl: String): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
}
