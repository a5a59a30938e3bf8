/*
 * Provides the contracts API as a Retrofit service. It takes the shared OkHttp and Retrofit
 * builders, adds timeouts, three interceptors and an authenticator, and sets the SIS base URL from
 * the environment config. It then adds the ApiResult call adapter and the Kotlin JSON converter,
 * and creates the service.
 */
package fr.galrotec.library.tickets.datasource.contract.di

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
import fr.galrotec.library.tickets.datasource.contract.api.TicketsContractsApi
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.create

@Module
@InstallIn(SingletonComponent::class)
abstract class TicketsContractsModule {

    companion object {

        /**
         * The method carries no scope annotation, so Hilt may build a new client and service each
         * time the API is injected.
         */
        @Provides
        fun provideContractsWS(
            okHttpBuilder: OkHttpClient.Builder,
            retrofitBuilder: Retrofit.Builder,
            @CoreApiModule.ConverterFactoryKotlinJson jsonConverterFactory: Converter.Factory,
            envConfig: TicketsApiEnvConfig,
            ticketsSisAppIdInterceptor: TicketsSisAppIdInterceptor,
            ticketsSisAccessTokenInterceptor: TicketsSisAccessTokenInterceptor,
            ticketSisWidthIdfmAuthenticator: TicketsSisAccessTokenAuthenticator,
            ticketSisAuth0Interceptor: TicketsSisAuthorizationAccessTokenInterceptor
        ): TicketsContractsApi {
            // Connecting gives up after 15 seconds, and reads and writes after 30 each.
            // Interceptors run in the order they are added: the app id first, then the access
            // token, then ticketSisAuth0Interceptor. OkHttp asks the authenticator only when a
            // response demands authentication, such as HTTP 401.
            return retrofitBuilder
                .addCallAdapterFactory(ApiResultCallAdapterFactory())
                .client(
                    okHttpBuilder
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .addInterceptor(ticketsSisAppIdInterceptor)
                        .addInterceptor(ticketsSisAccessTokenInterceptor)
                        .addInterceptor(ticketSisAuth0Interceptor)
                        .authenticator(ticketSisWidthIdfmAuthenticator)
                        .build()
                )
                .baseUrl(envConfig.sisBaseUrl)
                .addConverterFactory(jsonConverterFactory)
                .build()
                .create<TicketsContractsApi>()
        }
    }
}
