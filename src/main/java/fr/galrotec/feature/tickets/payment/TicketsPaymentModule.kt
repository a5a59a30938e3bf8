/*
 * Provides the Retrofit service for ticket payment calls to the Hilt singleton component. An
 * injected OkHttp builder gets timeouts, three interceptors and an authenticator. The resulting
 * client backs a Retrofit instance that uses the JSON converter, the ApiResult call adapter and
 * the base URL from the environment config. Because the builders are injected rather than created
 * here, anything already set on them is kept alongside these settings.
 */
package fr.galrotec.feature.tickets.payment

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
import fr.galrotec.library.tickets.datasource.payment.api.TicketsPaymentWS

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
abstract class TicketsPaymentModule {
    companion object {

        @Provides
        @JvmName("provideTicketsPaymentWS\$tickets_prodRelease")
        internal fun provideTicketsPaymentWS(
            okHttpBuilder: OkHttpClient.Builder,
            retrofitBuilder: Retrofit.Builder,
            @CoreApiModule.ConverterFactoryKotlinJson jsonConverterFactory: Converter.Factory,
            sisClientInterceptor: TicketsSisAppIdInterceptor,
            ticketSisWidthIdfmAuthenticator: TicketsSisAccessTokenAuthenticator,
            ticketSisWidthIdfmInterceptor: TicketsSisAccessTokenInterceptor,
            ticketSisAuth0Interceptor: TicketsSisAuthorizationAccessTokenInterceptor,
            envConfig: TicketsApiEnvConfig
        ): TicketsPaymentWS {
            // Application interceptors run in the order they are added, so sisClientInterceptor
            // sees each request before the two token interceptors. The authenticator is consulted
            // only when a response demands authentication, such as a 401.
            val okHttpClient = okHttpBuilder
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .addInterceptor(sisClientInterceptor)
                .addInterceptor(ticketSisWidthIdfmInterceptor)
                .addInterceptor(ticketSisAuth0Interceptor)
                .authenticator(ticketSisWidthIdfmAuthenticator)
                .build()
            // Factories already added to the injected builder are consulted before these. Retrofit
            // rejects a base URL whose path does not end in a slash.
            val retrofit = retrofitBuilder
                .addCallAdapterFactory(ApiResultCallAdapterFactory())
                .client(okHttpClient)
                .baseUrl(envConfig.sisBaseUrl)
                .addConverterFactory(jsonConverterFactory)
                .build()
            return retrofit.create(TicketsPaymentWS::class.java)
        }

    }
}
