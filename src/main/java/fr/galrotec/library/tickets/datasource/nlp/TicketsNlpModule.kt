/*
 * Builds the Retrofit clients for six ticket-related HTTP interfaces and hands them to Hilt for
 * injection. Every provider runs the same pipeline: it takes the injected Retrofit.Builder and
 * registers ApiResultCallAdapterFactory. It then attaches a freshly built OkHttpClient carrying
 * the SIS app-id and bearer interceptors plus authenticators, points the builder at
 * envConfig.sisBaseUrl, adds the Kotlin JSON converter and creates the interface named by the
 * return type. The providers keep no state of their own, since all configuration arrives as
 * parameters. A change to timeouts or to the interceptor chain therefore has to be repeated in all
 * six methods to keep them aligned.
 */
package fr.galrotec.library.tickets.datasource.nlp

import com.calvevel.account.network.bearer.AppAuthAuthenticator
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.core.api.CoreApiModule
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import fr.galrotec.library.tickets.datasource.account.TicketsSisAuthorizationAccessTokenInterceptor
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAccessTokenAuthenticator
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAppIdInterceptor
import fr.galrotec.library.tickets.datasource.nlp.api.TicketsNlpCheckEligibilityApi
import fr.galrotec.library.tickets.datasource.nlp.api.TicketsNlpGetUserContractsApi
import fr.galrotec.library.tickets.datasource.nlp.api.TicketsNlpGetUserInfoApi
import fr.galrotec.library.tickets.datasource.nlp.api.TicketsNlpGetUserPictureApi
import fr.galrotec.library.tickets.datasource.nlp.api.TicketsNlpPaymentMeansApi
import fr.galrotec.library.tickets.datasource.nlp.api.TicketsNlpUserConsentApi
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.create
import java.util.concurrent.TimeUnit

/**
 * Installed in SingletonComponent so any class in the application graph can receive these
 * interfaces. No method carries a scope annotation, so Dagger calls a provider again for each
 * request of its type, and each call builds a new OkHttpClient and a new Retrofit instance.
 */
@Module
@InstallIn(SingletonComponent::class)
class TicketsNlpModule {

    /**
     * Builds the eligibility-check interface. OkHttp runs application interceptors in the order
     * they are added, so sisClientInterceptor sees each outgoing request before
     * appAuthBearerInterceptor does. Authenticators only come into play when a response asks for
     * authentication, such as a 401. Retrofit's baseUrl rejects a URL whose path does not end in
     * "/", so sisBaseUrl must keep its trailing slash or this provider throws
     * IllegalArgumentException when the interface is injected.
     */
    @Provides
    fun provideNlpCheckEligibilityApi(
        retrofitBuilder: Retrofit.Builder,
        envConfig: TicketsApiEnvConfig,
        sisClientInterceptor: TicketsSisAppIdInterceptor,
        sisAccessTokenAuthenticator: TicketsSisAccessTokenAuthenticator,
        appAuthBearerInterceptor: TicketsSisAuthorizationAccessTokenInterceptor,
        @IdfmConnectModule.IdfmAppAuth appAuthAuthenticator: AppAuthAuthenticator,
        @CoreApiModule.ConverterFactoryKotlinJson jsonConverterFactory: Converter.Factory,
    ): TicketsNlpCheckEligibilityApi =
        retrofitBuilder
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .authenticator(appAuthAuthenticator)
                    .authenticator(sisAccessTokenAuthenticator)
                    .addInterceptor(sisClientInterceptor)
                    .addInterceptor(appAuthBearerInterceptor)
                    .build()
            )
            .baseUrl(envConfig.sisBaseUrl)
            .addConverterFactory(jsonConverterFactory)
            .build()
            .create()

    /**
     * Same construction as the eligibility provider, for the user picture interface. Timeouts are
     * 15 seconds to connect and 30 seconds for each read and write. A picture download that stalls
     * longer than 30 seconds between reads therefore fails with a timeout instead of waiting
     * indefinitely.
     */
    @Provides
    fun provideNlpGetUserPictureApi(
        retrofitBuilder: Retrofit.Builder,
        envConfig: TicketsApiEnvConfig,
        sisClientInterceptor: TicketsSisAppIdInterceptor,
        sisAccessTokenAuthenticator: TicketsSisAccessTokenAuthenticator,
        appAuthBearerInterceptor: TicketsSisAuthorizationAccessTokenInterceptor,
        @IdfmConnectModule.IdfmAppAuth appAuthAuthenticator: AppAuthAuthenticator,
        @CoreApiModule.ConverterFactoryKotlinJson jsonConverterFactory: Converter.Factory,
    ): TicketsNlpGetUserPictureApi =
        retrofitBuilder
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .authenticator(appAuthAuthenticator)
                    .authenticator(sisAccessTokenAuthenticator)
                    .addInterceptor(sisClientInterceptor)
                    .addInterceptor(appAuthBearerInterceptor)
                    .build()
            )
            .baseUrl(envConfig.sisBaseUrl)
            .addConverterFactory(jsonConverterFactory)
            .build()
            .create()

    /**
     * Consent provider. Retrofit places added call adapter factories ahead of its built-in ones.
     * It offers each method's return type to ApiResultCallAdapterFactory first and falls back to
     * the defaults only when that factory declines.
     */
    @Provides
    fun provideNlpUserConsentApi(
        retrofitBuilder: Retrofit.Builder,
        envConfig: TicketsApiEnvConfig,
        sisClientInterceptor: TicketsSisAppIdInterceptor,
        sisAccessTokenAuthenticator: TicketsSisAccessTokenAuthenticator,
        appAuthBearerInterceptor: TicketsSisAuthorizationAccessTokenInterceptor,
        @IdfmConnectModule.IdfmAppAuth appAuthAuthenticator: AppAuthAuthenticator,
        @CoreApiModule.ConverterFactoryKotlinJson jsonConverterFactory: Converter.Factory,
    ): TicketsNlpUserConsentApi =
        retrofitBuilder
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .authenticator(appAuthAuthenticator)
                    .authenticator(sisAccessTokenAuthenticator)
                    .addInterceptor(sisClientInterceptor)
                    .addInterceptor(appAuthBearerInterceptor)
                    .build()
            )
            .baseUrl(envConfig.sisBaseUrl)
            .addConverterFactory(jsonConverterFactory)
            .build()
            .create()

    /**
     * Contracts provider. The create() extension takes the declared return type
     * TicketsNlpGetUserContractsApi as its reified type argument. Changing the return type changes
     * which interface Retrofit proxies, and Retrofit rejects a type that is not an interface.
     */
    @Provides
    fun provideNlpUserContractsApi(
        retrofitBuilder: Retrofit.Builder,
        envConfig: TicketsApiEnvConfig,
        sisClientInterceptor: TicketsSisAppIdInterceptor,
        sisAccessTokenAuthenticator: TicketsSisAccessTokenAuthenticator,
        appAuthBearerInterceptor: TicketsSisAuthorizationAccessTokenInterceptor,
        @IdfmConnectModule.IdfmAppAuth appAuthAuthenticator: AppAuthAuthenticator,
        @CoreApiModule.ConverterFactoryKotlinJson jsonConverterFactory: Converter.Factory,
    ): TicketsNlpGetUserContractsApi =
        retrofitBuilder
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .authenticator(appAuthAuthenticator)
                    .authenticator(sisAccessTokenAuthenticator)
                    .addInterceptor(sisClientInterceptor)
                    .addInterceptor(appAuthBearerInterceptor)
                    .build()
            )
            .baseUrl(envConfig.sisBaseUrl)
            .addConverterFactory(jsonConverterFactory)
            .build()
            .create()

    /**
     * User info provider. Retrofit consults its built-in converters first and then added ones in
     * registration order. Request and response bodies the built-ins do not handle go through
     * jsonConverterFactory. The ConverterFactoryKotlinJson qualifier selects that binding from any
     * other Converter.Factory bindings in the graph.
     */
    @Provides
    fun provideTicketsNlpGetUserInfoApi(
        retrofitBuilder: Retrofit.Builder,
        envConfig: TicketsApiEnvConfig,
        sisClientInterceptor: TicketsSisAppIdInterceptor,
        sisAccessTokenAuthenticator: TicketsSisAccessTokenAuthenticator,
        appAuthBearerInterceptor: TicketsSisAuthorizationAccessTokenInterceptor,
        @IdfmConnectModule.IdfmAppAuth appAuthAuthenticator: AppAuthAuthenticator,
        @CoreApiModule.ConverterFactoryKotlinJson jsonConverterFactory: Converter.Factory,
    ): TicketsNlpGetUserInfoApi =
        retrofitBuilder
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .authenticator(appAuthAuthenticator)
                    .authenticator(sisAccessTokenAuthenticator)
                    .addInterceptor(sisClientInterceptor)
                    .addInterceptor(appAuthBearerInterceptor)
                    .build()
            )
            .baseUrl(envConfig.sisBaseUrl)
            .addConverterFactory(jsonConverterFactory)
            .build()
            .create()

    /**
     * Payment-means provider, the last of the six identical pipelines. Retrofit.Builder methods
     * return the same builder, so these calls modify the instance Dagger passes in. client and
     * baseUrl overwrite any earlier values, while addCallAdapterFactory and addConverterFactory
     * append to the builder's factory lists before build() copies them into the new Retrofit.
     */
    @Provides
    fun provideTicketsNlpPaymentMeansApi(
        retrofitBuilder: Retrofit.Builder,
        envConfig: TicketsApiEnvConfig,
        sisClientInterceptor: TicketsSisAppIdInterceptor,
        sisAccessTokenAuthenticator: TicketsSisAccessTokenAuthenticator,
        appAuthBearerInterceptor: TicketsSisAuthorizationAccessTokenInterceptor,
        @IdfmConnectModule.IdfmAppAuth appAuthAuthenticator: AppAuthAuthenticator,
        @CoreApiModule.ConverterFactoryKotlinJson jsonConverterFactory: Converter.Factory,
    ): TicketsNlpPaymentMeansApi =
        retrofitBuilder
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .authenticator(appAuthAuthenticator)
                    .authenticator(sisAccessTokenAuthenticator)
                    .addInterceptor(sisClientInterceptor)
                    .addInterceptor(appAuthBearerInterceptor)
                    .build()
            )
            .baseUrl(envConfig.sisBaseUrl)
            .addConverterFactory(jsonConverterFactory)
            .build()
            .create()
}
