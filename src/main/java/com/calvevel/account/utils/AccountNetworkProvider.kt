package com.calvevel.account.utils

import com.calvevel.account.model.UserDataConfiguration
import com.calvevel.account.network.bearer.AppAuthAuthenticator
import com.calvevel.account.network.bearer.AppAuthBearerInterceptor
import com.calvevel.account.service.AuthenticationService
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Client and Retrofit of the user account web services (alerts, favorites, preferences): the
 * entities are @Serializable, so bodies are read and written with kotlinx.serialization.
 */
internal object AccountNetworkProvider {

    private val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
    }

    /**
     * Every call carries the client id as the "clientid" query parameter and the custom headers;
     * the user's access token goes in the Authorization header, and a 401 refreshes it once.
     * The client secret is not sent on these calls.
     */
    @Suppress("UNUSED_PARAMETER")
    fun provideOkHttpClient(
        clientId: String?,
        clientSecret: String?,
        customVersionsAndHeaders: Map<String, String>?,
        authenticationService: AuthenticationService,
    ): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request()
                val url = request.url.newBuilder().apply {
                    clientId?.let { addQueryParameter(AccountNetworkConst.ACCOUNT_CLIENT_ID_REQUEST_PARAM, it) }
                }.build()
                val builder = request.newBuilder().url(url)
                customVersionsAndHeaders?.forEach { (name, value) -> builder.header(name, value) }
                chain.proceed(builder.build())
            }
            .addInterceptor(AppAuthBearerInterceptor(authenticationService))
            .authenticator(AppAuthAuthenticator(authenticationService))
            .build()

    fun provideRetrofit(config: UserDataConfiguration, client: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(config.baseUri)
            .client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
}
