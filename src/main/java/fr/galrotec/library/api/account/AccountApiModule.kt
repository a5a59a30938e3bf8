/*
 * Builds the account web service in three steps. First comes a Retrofit builder set to the account
 * base URL, with the JSON converter and the ApiCall adapter. Next comes one OkHttp client with the
 * token interceptor and authenticator. Last, the AccountAlertWS proxy is built from the two. The
 * qualifiers keep the configured builder and client apart from the unqualified ones injected here.
 */
package fr.galrotec.library.api.account

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.api.account.auth.AuthAuthenticator
import fr.galrotec.library.api.account.auth.AuthInterceptor
import fr.galrotec.library.core.api.CoreApiModule
import fr.galrotec.library.core.api.account.AccountApiEnvConfig
import fr.galrotec.library.core.api.call.ApiCallAdapterFactory
import javax.inject.Qualifier
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Account API: Jackson bodies, answers wrapped in [ApiCall][fr.galrotec.library.core.api.call.ApiCall]
 * by [AccountResponseBuilder], and a client that carries the signed-in user's token.
 */
@Module
@InstallIn(SingletonComponent::class)
object AccountApiModule {

    /**
     * Retrofit.Builder calls change the builder they are called on and return it, so the injected
     * builder itself comes back configured.
     */
    @Provides
    @AccountRetrofitBuilder
    fun provideAccountRetrofitBuilder(
        retrofitBuilder: Retrofit.Builder,
        @CoreApiModule.ConverterFactoryJson converterFactory: Converter.Factory,
        responseBuilder: AccountResponseBuilder,
        config: AccountApiEnvConfig,
    ): Retrofit.Builder = retrofitBuilder
        .baseUrl(config.maRatpBaseUrl)
        .addConverterFactory(converterFactory)
        .addCallAdapterFactory(ApiCallAdapterFactory(responseBuilder))

    /**
     * Singleton, so every account service shares one client and its connection pool. The
     * interceptor runs on each request, and OkHttp asks the authenticator when a response demands
     * credentials, such as a 401.
     */
    @Singleton
    @Provides
    @AuthOkHttpClient
    @JvmName("provideOkHttpClient\$api_account_release")
    internal fun provideOkHttpClient(
        clientBuilder: OkHttpClient.Builder,
        interceptor: AuthInterceptor,
        authenticator: AuthAuthenticator,
    ): OkHttpClient = clientBuilder
        .addInterceptor(interceptor)
        .authenticator(authenticator)
        .build()

    /**
     * Unscoped: each injection builds a new Retrofit instance and service proxy.
     */
    @Provides
    fun provideAccountAlertWS(
        @AccountRetrofitBuilder retrofitBuilder: Retrofit.Builder,
        @AuthOkHttpClient client: OkHttpClient,
    ): AccountAlertWS = retrofitBuilder
        .client(client)
        .build()
        .create(AccountAlertWS::class.java)

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class AccountRetrofitBuilder

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class AuthOkHttpClient
}
