/*
 * Provides the BFF HTTP stack through Hilt. A base OkHttpClient holds the timeouts and shared
 * interceptors. Two clients are derived from it with extra interceptors, and four Retrofit
 * instances all target the BFF base URL but differ in their client and converters. Every binding
 * is a singleton and is picked by its qualifier annotation.
 */
package fr.galrotec.library.api.bff

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.api.bff.auth.BffAuthAuthenticator
import fr.galrotec.library.api.bff.auth.BffAuthInterceptor
import fr.galrotec.library.core.api.CoreApiModule
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.api.utils.EnumConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object BffModule {

    @Singleton
    @Provides
    @BffForAccountRegisterOkHttpClient
    @JvmName("provideBffForAccountOkHttpClient\$api_bff_release")
    internal fun provideBffForAccountOkHttpClient(
        @BffOkHttpClient
        httpClient: OkHttpClient,
        bffAuthInterceptor: BffAuthInterceptor,
        bffAuthAuthenticator: BffAuthAuthenticator,
    ): OkHttpClient {
        // newBuilder copies the base client's settings. This client keeps the base timeouts and
        // interceptors and appends bffAuthInterceptor after them. Its authenticator replaces the
        // one set on the base client.
        return httpClient.newBuilder()
            .addInterceptor(bffAuthInterceptor)
            .authenticator(bffAuthAuthenticator)
            .build()
    }

    @Singleton
    @Provides
    @BffOkHttpClient
    @JvmName("provideBffOkHttpClient\$api_bff_release")
    internal fun provideBffOkHttpClient(
        okHttpBuilder: OkHttpClient.Builder,
        bffInterceptor: BffInterceptor,
        bffAuthenticator: BffAuthAuthenticator,
        bffNetworkOverrideInterceptor: BffNetworkOverrideInterceptor,
    ): OkHttpClient {
        // Interceptors run in the order they are added. BffInterceptor writes the default headers
        // first, and BffNetworkOverrideInterceptor can then swap the host and x-api-key. If the
        // order were reversed, the default x-api-key would overwrite the overridden one.
        return okHttpBuilder
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(bffInterceptor)
            .addInterceptor(bffNetworkOverrideInterceptor)
            .authenticator(bffAuthenticator)
            .build()
    }

    @Singleton
    @BffKotlinRetrofit
    @Provides
    @JvmName("provideBffKotlinRetrofit\$api_bff_release")
    internal fun provideBffKotlinRetrofit(
        @BffOkHttpClient
        httpClient: OkHttpClient,
        retrofitBuilder: Retrofit.Builder,
        @CoreApiModule.ConverterFactoryKotlinJson
        jsonConverterFactory: Converter.Factory,
        envConfig: BffEnvConfig,
    ): Retrofit {
        // Converter factories are consulted in the order they are added, so the Kotlin JSON
        // converter is asked before EnumConverterFactory for each type.
        // ApiResultCallAdapterFactory adapts the service methods' return types.
        return retrofitBuilder
            .client(httpClient)
            .baseUrl(envConfig.bffBaseUrl)
            .addConverterFactory(jsonConverterFactory)
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .addConverterFactory(EnumConverterFactory())
            .build()
    }

    /**
     * Uses the same converters and call adapter as the Kotlin Retrofit instance, but sits on the
     * client that carries BffAuthInterceptor and its authenticator.
     */
    @Singleton
    @BffForAccountRetrofit
    @Provides
    @JvmName("provideBffForAccountRetrofit\$api_bff_release")
    internal fun provideBffForAccountRetrofit(
        @BffForAccountRegisterOkHttpClient
        httpClient: OkHttpClient,
        retrofitBuilder: Retrofit.Builder,
        @CoreApiModule.ConverterFactoryKotlinJson
        jsonConverterFactory: Converter.Factory,
        envConfig: BffEnvConfig,
    ): Retrofit {
        return retrofitBuilder
            .client(httpClient)
            .baseUrl(envConfig.bffBaseUrl)
            .addConverterFactory(jsonConverterFactory)
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .addConverterFactory(EnumConverterFactory())
            .build()
    }

    /**
     * AdvertisingIdInterceptor runs after every interceptor inherited from the base client.
     */
    @Singleton
    @Provides
    @BffAdvertisingOkHttpClient
    @JvmName("provideBffAdvertisingOkHttpClient\$api_bff_release")
    internal fun provideBffAdvertisingOkHttpClient(
        @BffOkHttpClient
        client: OkHttpClient,
        advertisingIdInterceptor: AdvertisingIdInterceptor,
    ): OkHttpClient = client.newBuilder()
        .addInterceptor(advertisingIdInterceptor)
        .build()

    /**
     * Uses the same converter and adapter setup as the Kotlin Retrofit instance, built on the
     * advertising client.
     */
    @Singleton
    @BffAdvertisingRetrofit
    @Provides
    @JvmName("provideBffAdvertisingRetrofit\$api_bff_release")
    internal fun provideBffAdvertisingRetrofit(
        @BffAdvertisingOkHttpClient
        client: OkHttpClient,
        builder: Retrofit.Builder,
        @CoreApiModule.ConverterFactoryKotlinJson
        converter: Converter.Factory,
        envConfig: BffEnvConfig,
    ): Retrofit = builder
        .client(client)
        .baseUrl(envConfig.bffBaseUrl)
        .addConverterFactory(converter)
        .addCallAdapterFactory(ApiResultCallAdapterFactory())
        .addConverterFactory(EnumConverterFactory())
        .build()

    /**
     * Builds Retrofit on the base client with the other JSON converter. It adds no ApiResult call
     * adapter and no enum converter of its own.
     */
    @Singleton
    @BffRetrofit
    @Provides
    @JvmName("provideBffRetrofit\$api_bff_release")
    internal fun provideBffRetrofit(
        @BffOkHttpClient
        client: OkHttpClient,
        builder: Retrofit.Builder,
        @CoreApiModule.ConverterFactoryJson
        converter: Converter.Factory,
        envConfig: BffEnvConfig,
    ): Retrofit = builder
        .client(client)
        .baseUrl(envConfig.bffBaseUrl)
        .addConverterFactory(converter)
        .build()
}
