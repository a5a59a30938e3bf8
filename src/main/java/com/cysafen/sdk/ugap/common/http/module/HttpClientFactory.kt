/*
 * Builds the OkHttp clients and Retrofit instances the SDK talks through. getOkHttpClient and
 * getRetrofit create one shared client and one Retrofit on first use and cache them. That client
 * adds BaseRequestInterceptor, so calls made through getRetrofit carry the auth headers.
 * customOkHttpClient and getCustomRetrofit build new objects on every access, for any base URL,
 * without that interceptor. Both kinds use the same timeouts and certificate pinner.
 */
package com.cysafen.sdk.ugap.common.http.module

import com.cysafen.sdk.ugap.common.http.interceptor.BaseRequestInterceptor
import com.cysafen.sdk.ugap.common.http.rx.RxThreadManager
import com.cysafen.sdk.ugap.common.util.MetadataHelper

import java.util.concurrent.TimeUnit

import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object HttpClientFactory {

    /**
     * Both timeouts are in seconds: 2 to connect, 10 for each read and each write.
     */
    private var timeoutConnectDuration = 2L
    private var timeoutDuration = 10L

    private var okHttpClient : OkHttpClient? = null
    private var retrofit : Retrofit? = null
    private var rxThread: RxThreadManager? = null

    /**
     * OkHttp's "*." pattern matches exactly one label, so "api.sdk-backend.example" is pinned but
     * "sdk-backend.example" and other hosts are not.
     */
    private val certPinner: CertificatePinner = CertificatePinner.Builder()
        .add("*.sdk-backend.example", "sha256/XhjrYmVyvi15MEsOI7KXaHj+r8Z4FE35cD1Qd6BqsBk=")
        .build()

    /**
     * This is a getter, so each access builds a new client that does not share a connection pool
     * with the cached one.
     */
    val customOkHttpClient: OkHttpClient
        get() {
            val interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.BASIC
            return OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(timeoutConnectDuration, TimeUnit.SECONDS)
                .readTimeout(timeoutDuration, TimeUnit.SECONDS).writeTimeout(timeoutDuration, TimeUnit.SECONDS)
                .certificatePinner(certPinner)
                .build()
        }

    /**
     * Retrofit requires the base URL to end in "/" and throws IllegalArgumentException otherwise.
     */
    fun getCustomRetrofit(url : String) : Retrofit {
        return Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .client(customOkHttpClient)
            .build()
    }

    fun getOkHttpClient(): OkHttpClient {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BASIC
        if (okHttpClient == null) {
            // The logging interceptor is added first, so the call time it reports includes any
            // blocking token refresh done by BaseRequestInterceptor.
            okHttpClient = OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(BaseRequestInterceptor())
                .connectTimeout(timeoutConnectDuration, TimeUnit.SECONDS)
                .readTimeout(timeoutDuration, TimeUnit.SECONDS).writeTimeout(timeoutDuration, TimeUnit.SECONDS)
                .certificatePinner(certPinner)
                .build()
        }
        return okHttpClient!!
    }

    fun getRetrofit(): Retrofit {
        // The base URL is read from metadata only on this first build; later calls return the
        // cached instance unchanged.
        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                .baseUrl(MetadataHelper.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(getOkHttpClient())
                .build()
        }
        return retrofit!!
    }

    fun getRxThread(): RxThreadManager {
        // Created on first call and then reused, like the cached client and Retrofit above.
        if (rxThread == null) {
            rxThread = RxThreadManager()
        }
        return rxThread!!
    }
}
