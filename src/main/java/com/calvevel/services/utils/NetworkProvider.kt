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

    fun provideRetrofit(okHttpClient: OkHttpClient, calvevelUrl: String): Retrofit =
        Retrofit.Builder()
            .baseUrl(calvevelUrl)
            .client(okHttpClient)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
}
