/*
 * Builds two Retrofit service interfaces for Hilt's SingletonComponent by configuring the injected
 * OkHttp and Retrofit builders and then calling create. Each provider adds its own interceptors,
 * the qualified AppAuthAuthenticator, a base URL from TicketsApiEnvConfig and a converter. Both
 * register ApiResultCallAdapterFactory. The customer service client uses scalar conversion. The
 * refund client uses the injected JSON converter and sets explicit timeouts. Neither provider has
 * a scope annotation, so Dagger runs it again for each injection.
 */
package fr.galrotec.feature.tickets.customerservice

import com.calvevel.account.network.bearer.AppAuthAuthenticator
import com.calvevel.account.network.bearer.AppAuthBearerInterceptor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.core.api.CoreApiModule
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import fr.galrotec.library.tickets.datasource.account.TicketsSisAuthorizationAccessTokenInterceptor
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAccessTokenInterceptor
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAppIdInterceptor
import fr.galrotec.library.tickets.datasource.customerservice.api.TicketsCustomerServiceClientInterceptor
import fr.galrotec.library.tickets.datasource.customerservice.api.TicketsCustomerServiceRefundWS
import fr.galrotec.library.tickets.datasource.customerservice.api.TicketsCustomerServiceWS
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Only companion functions provide bindings, so Dagger calls them statically and never creates an
 * instance of this abstract module.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class TicketsCsModule {
    companion object {
        /**
         * OkHttp runs application interceptors in the order they are added, so the client
         * interceptor sees each request before the bearer interceptor. The authenticator is
         * consulted only when a response returns 401. ScalarsConverterFactory handles String and
         * primitive bodies only.
         */
        @Provides
        fun provideCustomerServiceWS(
            okHttpBuilder: OkHttpClient.Builder,
            retrofitBuilder: Retrofit.Builder,
            envConfig: TicketsApiEnvConfig,
            customerServiceClientInterceptor: TicketsCustomerServiceClientInterceptor,
            @IdfmConnectModule.IdfmAppAuth appAuthAuthenticator: AppAuthAuthenticator,
            @IdfmConnectModule.IdfmAppAuth appAuthBearerInterceptor: AppAuthBearerInterceptor,
        ): TicketsCustomerServiceWS =
            retrofitBuilder
                .addCallAdapterFactory(ApiResultCallAdapterFactory())
                .client(
                    okHttpBuilder
                        .addInterceptor(customerServiceClientInterceptor)
                        .addInterceptor(appAuthBearerInterceptor)
                        .authenticator(appAuthAuthenticator)
                        .build()
                )
                .baseUrl(envConfig.customerServiceEndPoint)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(TicketsCustomerServiceWS::class.java)

        /**
         * Follows the same steps against sisBaseUrl, using the JSON converter qualified by
         * ConverterFactoryKotlinJson. The timeouts are 15 s to connect and 30 s each to read and
         * write. The customer service client keeps whatever timeouts its builder already has.
         */
        @Provides
        @JvmName("provideRefundWS\$tickets_prodRelease")
        internal fun provideRefundWS(
            okHttpBuilder: OkHttpClient.Builder,
            retrofitBuilder: Retrofit.Builder,
            @CoreApiModule.ConverterFactoryKotlinJson jsonConverterFactory: Converter.Factory,
            envConfig: TicketsApiEnvConfig,
            sisClientInterceptor: TicketsSisAppIdInterceptor,
            @IdfmConnectModule.IdfmAppAuth appAuthAuthenticator: AppAuthAuthenticator,
            ticketSisWidthIdfmInterceptor: TicketsSisAccessTokenInterceptor,
            ticketsSisAuthorizationAccessTokenInterceptor: TicketsSisAuthorizationAccessTokenInterceptor,
        ): TicketsCustomerServiceRefundWS {
            // The three interceptors wrap each request in the order listed, so anything an earlier
            // one adds to the request is visible to the later ones. Retrofit rejects a base URL
            // whose path does not end with a slash.
            return retrofitBuilder
                .addCallAdapterFactory(ApiResultCallAdapterFactory())
                .client(
                    okHttpBuilder
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .addInterceptor(sisClientInterceptor)
                        .addInterceptor(ticketSisWidthIdfmInterceptor)
                        .addInterceptor(ticketsSisAuthorizationAccessTokenInterceptor)
                        .authenticator(appAuthAuthenticator)
                        .build()
                )
                .baseUrl(envConfig.sisBaseUrl)
                .addConverterFactory(jsonConverterFactory)
                .build()
                .create(TicketsCustomerServiceRefundWS::class.java)
        }
    }
}
