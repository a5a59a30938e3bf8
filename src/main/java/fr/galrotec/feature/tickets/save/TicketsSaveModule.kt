/*
 * Builds three Retrofit service interfaces for the tickets backup, account backup and blacklist
 * endpoints, each on its own OkHttp client with the same timeouts, interceptors, base URL and Gson
 * converter. Hilt installs the module in the singleton component. Because no provider has a scope
 * annotation, Dagger runs a provider again for every injection point, and each run builds a fresh
 * client. The account-backup and backup clients answer authentication challenges with the
 * qualified app-auth authenticator, while the blacklist client uses the SIS access-token
 * authenticator instead.
 */
package fr.galrotec.feature.tickets.save

import com.calvevel.account.network.bearer.AppAuthAuthenticator

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import fr.galrotec.library.tickets.datasource.account.TicketsSisAuthorizationAccessTokenInterceptor
import fr.galrotec.library.tickets.datasource.backup.api.TicketsAccountBackupApi
import fr.galrotec.library.tickets.datasource.backup.api.TicketsBackupApi
import fr.galrotec.library.tickets.datasource.backup.api.TicketsBlacklistApi
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAccessTokenAuthenticator
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAppIdInterceptor

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object TicketsSaveModule {

    /**
     * OkHttp runs application interceptors in the order they are added, so the app-id interceptor
     * sees each request before the bearer-token interceptor. The authenticator is consulted only
     * after a response asks for authentication, such as a 401.
     */
    @Provides
    fun provideAccountBackupApi(
        retrofitBuilder: Retrofit.Builder,
        envConfig: TicketsApiEnvConfig,
        sisClientInterceptor: TicketsSisAppIdInterceptor,
        appAuthBearerInterceptor: TicketsSisAuthorizationAccessTokenInterceptor,
        @IdfmConnectModule.IdfmAppAuth appAuthAuthenticator: AppAuthAuthenticator
    ): TicketsAccountBackupApi {
        // The connect timeout is 15 seconds, and the read and write timeouts are 30 seconds each,
        // so a stalled transfer fails after at most 30 seconds without data.
        return retrofitBuilder
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .authenticator(appAuthAuthenticator)
                    .addInterceptor(sisClientInterceptor)
                    .addInterceptor(appAuthBearerInterceptor)
                    .build()
            )
            .baseUrl(envConfig.sisBaseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(TicketsAccountBackupApi::class.java)
    }

    /**
     * Same client setup as the account-backup provider, including the app-auth authenticator. Only
     * the service interface passed to create differs.
     */
    @Provides
    fun provideBackupApi(
        retrofitBuilder: Retrofit.Builder,
        envConfig: TicketsApiEnvConfig,
        sisClientInterceptor: TicketsSisAppIdInterceptor,
        appAuthBearerInterceptor: TicketsSisAuthorizationAccessTokenInterceptor,
        @IdfmConnectModule.IdfmAppAuth appAuthAuthenticator: AppAuthAuthenticator
    ): TicketsBackupApi {
        return retrofitBuilder
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .authenticator(appAuthAuthenticator)
                    .addInterceptor(sisClientInterceptor)
                    .addInterceptor(appAuthBearerInterceptor)
                    .build()
            )
            .baseUrl(envConfig.sisBaseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(TicketsBackupApi::class.java)
    }

    /**
     * Keeps the same interceptor chain but takes the unqualified SIS access-token authenticator.
     * Blacklist calls that get an authentication challenge therefore go through that authenticator
     * rather than the app-auth one.
     */
    @Provides
    fun provideBlacklistApi(
        retrofitBuilder: Retrofit.Builder,
        envConfig: TicketsApiEnvConfig,
        sisClientInterceptor: TicketsSisAppIdInterceptor,
        sisAccessTokenAuthenticator: TicketsSisAccessTokenAuthenticator,
        appAuthBearerInterceptor: TicketsSisAuthorizationAccessTokenInterceptor
    ): TicketsBlacklistApi {
        // The call adapter factory and the Gson converter are registered on the injected builder
        // before build, so the created interface uses them.
        return retrofitBuilder
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .authenticator(sisAccessTokenAuthenticator)
                    .addInterceptor(sisClientInterceptor)
                    .addInterceptor(appAuthBearerInterceptor)
                    .build()
            )
            .baseUrl(envConfig.sisBaseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(TicketsBlacklistApi::class.java)
    }
}
