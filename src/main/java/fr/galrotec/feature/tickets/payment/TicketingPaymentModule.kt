/*
 * Wires the ticketing payment web service into the singleton Hilt graph. A companion provider
 * configures the injected OkHttp and Retrofit builders and creates the TicketingPaymentWS client.
 * An abstract binding supplies RefreshTokenAdaptorImpl wherever RefreshTokenAdaptor is requested.
 * The HTTP client gets fixed timeouts, three request interceptors and an authenticator. The
 * Retrofit instance gets a result call adapter, the JSON converter and the environment's base URL.
 */
package fr.galrotec.feature.tickets.payment

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.core.api.CoreApiModule
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.tickets.datasource.common.TicketingApiEnvConfig
import fr.galrotec.library.tickets.datasource.common.api.RefreshTokenAdaptor
import fr.galrotec.library.tickets.datasource.common.api.RefreshTokenAdaptorImpl
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAccessTokenAuthenticator
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAccessTokenInterceptor
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAppIdInterceptor
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAuthorizationAccessTokenInterceptor
import fr.galrotec.library.tickets.datasource.payment.api.TicketingPaymentWS
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

@InstallIn(SingletonComponent::class)
@Module
abstract class TicketingPaymentModule {

    companion object {
        @Provides
        @JvmName("provideTicketingPaymentWS\$tickets_prodRelease")
        internal fun provideTicketingPaymentWS(
            okHttpBuilder: OkHttpClient.Builder,
            retrofitBuilder: Retrofit.Builder,
            @CoreApiModule.ConverterFactoryJson jsonConverterFactory: Converter.Factory,
            sisClientInterceptor: TicketsSisAppIdInterceptor,
            ticketSisWidthIdfmAuthenticator: TicketsSisAccessTokenAuthenticator,
            ticketSisWidthIdfmInterceptor: TicketsSisAccessTokenInterceptor,
            ticketSisAuth0Interceptor: TicketsSisAuthorizationAccessTokenInterceptor,
            envConfig: TicketingApiEnvConfig
        ): TicketingPaymentWS {
            // OkHttp builder methods modify and return the injected builder itself, so these
            // settings land on that instance. The limits are 15 seconds to connect and 30 seconds
            // each for reads and writes.
            val builder = okHttpBuilder
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .addInterceptor(sisClientInterceptor)
                .addInterceptor(ticketSisWidthIdfmInterceptor)
                .addInterceptor(ticketSisAuth0Interceptor)
                .authenticator(ticketSisWidthIdfmAuthenticator)

            // Retrofit requires a base URL before build(). The call adapter factory decides which
            // return types the service methods may declare.
            return retrofitBuilder
                .addCallAdapterFactory(ApiResultCallAdapterFactory())
                .client(builder.build())
                .baseUrl(envConfig.ticketingSisBaseUrl)
                .addConverterFactory(jsonConverterFactory)
                .build()
                .create(TicketingPaymentWS::class.java)
        }
    }

    @Binds
    internal abstract fun bindRefreshTokenAdaptor(
        impl: RefreshTokenAdaptorImpl
    ): RefreshTokenAdaptor
}
