/*
 * Dagger module that builds the Retrofit client for the tickets history API. Each request passes
 * through the app-id, bearer-token and authorization-token interceptors, and the authenticator
 * handles authentication challenges.
 */
package fr.galrotec.feature.tickets.history

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.core.api.CoreApiModule
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.tickets.datasource.account.TicketsSisAuthorizationAccessTokenInterceptor
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAccessTokenAuthenticator
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAccessTokenInterceptor
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAppIdInterceptor
import fr.galrotec.library.tickets.datasource.history.api.TicketsHistoryApi
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

@Module
@InstallIn(SingletonComponent::class)
object TicketsHistoryModule {
    /**
     * No scope annotation is present, so Dagger runs this method for every injection, and each
     * call builds a new OkHttpClient and a new API instance.
     */
    @Provides
    fun provideHistoryApi(
        retrofitBuilder: Retrofit.Builder,
        envConfig: TicketsApiEnvConfig,
        @CoreApiModule.ConverterFactoryKotlinJson
        jsonConverterFactory: Converter.Factory,

        sisClientInterceptor: TicketsSisAppIdInterceptor,
        appAuthBearerInterceptor: TicketsSisAccessTokenInterceptor,
        appAuthAuthorizationInterceptor: TicketsSisAuthorizationAccessTokenInterceptor,
        appAuthAuthenticator: TicketsSisAccessTokenAuthenticator
    ): TicketsHistoryApi {
        // OkHttp runs application interceptors in the order they are added, so the app-id header
        // is applied before the two token interceptors. The authenticator is consulted only when a
        // response asks for authentication, such as a 401. Connect attempts time out after 15
        // seconds, and reads and writes after 30.
        val retrofit = retrofitBuilder.addCallAdapterFactory(ApiResultCallAdapterFactory())
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(sisClientInterceptor)
                    .addInterceptor(appAuthBearerInterceptor)
                    .addInterceptor(appAuthAuthorizationInterceptor)
                    .authenticator(appAuthAuthenticator)
                    .build()
            )
            .baseUrl(envConfig.sisBaseUrl)
            .addConverterFactory(jsonConverterFactory)
            .build()

        // Retrofit turns the TicketsHistoryApi interface into an implementation that uses the
        // result call adapter and the Kotlin JSON converter configured above.
        return retrofit.create(TicketsHistoryApi::class.java)
    }
}
