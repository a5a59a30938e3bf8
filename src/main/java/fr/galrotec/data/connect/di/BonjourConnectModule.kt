/*
 * Wires an authentication stack into Hilt's singleton component, keyed by the @BonjourAppAuth
 * qualifier. Five use-case interfaces are bound to their implementations, and companion providers
 * build everything else. One AuthenticationService singleton, made from the Application, the auth
 * configuration provider and the IO coroutine scope, feeds the interceptor, the authenticator, the
 * user data service, the data source, the refresh-token adaptor and the user repository. The
 * OpenIdApi Retrofit client takes the issuer as its base URL, and its OkHttp client carries the
 * bearer interceptor and the authenticator. Unscoped providers return a new object on each
 * injection, built over the shared singletons.
 */
package fr.galrotec.data.connect.di

import android.app.Application

import com.calvevel.account.data.openid.features.fetchuser.datasources.remote.OpenIdNetworkImpl
import com.calvevel.account.data.openid.features.fetchuser.datasources.remote.interfaces.OpenIdApi
import com.calvevel.account.data.openid.features.fetchuser.datasources.remote.interfaces.OpenIdNetwork
import com.calvevel.account.model.UserDataConfiguration
import com.calvevel.account.model.WebServiceConfiguration
import com.calvevel.account.network.bearer.AppAuthAuthenticator
import com.calvevel.account.network.bearer.AppAuthBearerInterceptor
import com.calvevel.account.repository.authentication.AuthConfigurationProvider
import com.calvevel.account.repository.user.UserRepository
import com.calvevel.account.repository.user.UserRepositoryImpl
import com.calvevel.account.service.AuthenticationService
import com.calvevel.account.service.UserDataService

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.data.connect.datasource.AppAuthDataSourceImpl
import fr.galrotec.data.connect.datasource.RefreshTokenAdaptorImpl
import fr.galrotec.data.connect.repositories.AppAuthRepositoryImpl
import fr.galrotec.data.connect.usecases.BonjourGetUserFlowUseCaseImpl
import fr.galrotec.data.connect.usecases.BonjourGetUserUseCaseImpl
import fr.galrotec.data.connect.usecases.BonjourIsLoggedUseCaseImpl
import fr.galrotec.data.connect.usecases.BonjourLoginUseCaseImpl
import fr.galrotec.data.connect.usecases.BonjourRefreshTokenUseCaseImpl
import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.datasource.AppAuthDataSource
import fr.galrotec.domain.authentication.datasource.RefreshTokenAdaptor
import fr.galrotec.domain.authentication.repositories.AppAuthRepository
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.domain.authentication.usecases.AppAuthLoginUseCase
import fr.galrotec.domain.authentication.usecases.AppAuthRefreshTokenUseCase
import fr.galrotec.domain.authentication.usecases.GetUserFlowUseCase
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase
import fr.galrotec.library.core.api.CoreApiModule
import fr.galrotec.library.core.di.annotation.IOScope

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope

import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
internal abstract class BonjourConnectModule {

    @Binds
    @BonjourAppAuth
    internal abstract fun bonjourLoginUseCase(useCase: BonjourLoginUseCaseImpl): AppAuthLoginUseCase

    @Binds
    @BonjourAppAuth
    internal abstract fun bonjourGetUserUseCase(useCase: BonjourGetUserUseCaseImpl): AppAuthGetUserUseCase

    @Binds
    @BonjourAppAuth
    internal abstract fun bonjourGetUserFlowUseCase(useCase: BonjourGetUserFlowUseCaseImpl): GetUserFlowUseCase

    @Binds
    @BonjourAppAuth
    internal abstract fun bonjourIsLoggedUseCase(useCase: BonjourIsLoggedUseCaseImpl): IsLoggedUseCase

    /**
     * This binds the refresh use case only; the RefreshTokenAdaptor is built separately at the end
     * of the companion over the same AuthenticationService.
     */
    @Binds
    @BonjourAppAuth
    internal abstract fun bonjourRefreshTokenUseCase(useCase: BonjourRefreshTokenUseCaseImpl): AppAuthRefreshTokenUseCase

    companion object {

        /**
         * This is not scoped, so each injection builds a new UserDataService. They all share the
         * singleton AuthenticationService. The HTTP log level is fixed at NONE here.
         */
        @Provides
        @BonjourAppAuth
        @JvmName("provideUserDataService\$authentication_release")
        internal fun provideUserDataService(
                @BonjourAppAuth authenticationService: AuthenticationService,
                @BonjourAppAuth configuration: UserDataConfiguration): UserDataService =
                UserDataService(
                        authenticationService = authenticationService,
                        userDataConfiguration = configuration,
                        httpLogLevel = UserDataService.HttpLogLevel.NONE,
                        webServiceConfiguration = WebServiceConfiguration(null, null, null),
                )

        /**
         * Singleton, so the one OpenIdApi is wrapped once and every UserRepository shares this
         * network.
         */
        @Provides
        @BonjourAppAuth
        @Singleton
        @JvmName("provideOpenIdNetwork\$authentication_release")
        internal fun provideOpenIdNetwork(@BonjourAppAuth openIdApi: OpenIdApi): OpenIdNetwork = OpenIdNetworkImpl(openIdApi)

        /**
         * This is the hub of the graph: every provider below that takes an AuthenticationService
         * gets this single instance, so login state is shared by all of them.
         */
        @Provides
        @BonjourAppAuth
        @Singleton
        @JvmName("provideAuthenticationService\$authentication_release")
        internal fun provideAuthenticationService(
                application: Application,
                @BonjourAppAuth configuration: AuthConfigurationProvider,
                @IOScope coroutineScope: CoroutineScope
        ): AuthenticationService {
            // The service is handed the IO-qualified CoroutineScope rather than creating one, so
            // its lifetime follows that scope.
            return AuthenticationService(
                    application = application,
                    authConfigurationProvider = configuration,
                    scope = coroutineScope
            )
        }

        /**
         * Singleton, and derived from the same issuer that later becomes the OpenIdApi base URL,
         * so user data and OpenID calls start from one issuer value.
         */
        @BonjourAppAuth
        @Provides
        @Singleton
        @JvmName("provideUserDataConfiguration\$authentication_release")
        internal fun provideUserDataConfiguration(@BonjourAppAuth authConfigurationProvider: AuthConfigurationProvider): UserDataConfiguration {
            return UserDataConfiguration.Custom(
                authConfigurationProvider.authConfiguration.issuer
            )
        }

        /**
         * Unscoped: each repository gets a newly built UserDataService, while
         * AuthenticationService and OpenIdNetwork are the shared singletons.
         */
        @Provides
        @BonjourAppAuth
        @JvmName("provideUserRepository\$authentication_release")
        internal fun provideUserRepository(
                @BonjourAppAuth authenticationService: AuthenticationService,
                @BonjourAppAuth userDataService: UserDataService,
                @BonjourAppAuth openIdNetwork: OpenIdNetwork,
        ): UserRepository = UserRepositoryImpl(
                authenticationService = authenticationService,
                userDataService = userDataService,
                openIdNetwork = openIdNetwork
        )

        /**
         * Built once, so the OkHttp client made here, with its interceptor and authenticator, is
         * the only one used for OpenID calls.
         */
        @BonjourAppAuth
        @Provides
        @Singleton
        @JvmName("provideOpenIdApi\$authentication_release")
        internal fun provideOpenIdApi(
                @BonjourAppAuth authConfigurationProvider: AuthConfigurationProvider,
                okHttpBuilder: OkHttpClient.Builder,
                retrofitBuilder: Retrofit.Builder,
                @CoreApiModule.ConverterFactoryKotlinJson jsonConverterFactory: Converter.Factory,
                @BonjourAppAuth appAuthBearerInterceptor : AppAuthBearerInterceptor,
                @BonjourAppAuth appAuthAuthenticator: AppAuthAuthenticator,
        ): OpenIdApi {
            // OkHttp calls the authenticator only after a 401 response, while the interceptor sees
            // every request. Retrofit rejects the issuer in baseUrl if it is not a valid HTTP URL
            // or if it has a path that does not end in '/'.
            return retrofitBuilder
                    .client(okHttpBuilder.addInterceptor(appAuthBearerInterceptor).authenticator(appAuthAuthenticator).build())
                    .baseUrl(authConfigurationProvider.authConfiguration.issuer)
                    .addConverterFactory(jsonConverterFactory)
                    .build()
                    .create(OpenIdApi::class.java)
        }

        /**
         * Unscoped, and both inputs are unscoped too, so each repository has its own data source
         * and user repository.
         */
        @BonjourAppAuth
        @Provides
        @JvmName("provideAppAuthRepository\$authentication_release")
        internal fun provideAppAuthRepository(
                @BonjourAppAuth appAuthDataSource: AppAuthDataSource,
                @BonjourAppAuth userRepository: UserRepository
        ):AppAuthRepository = AppAuthRepositoryImpl(appAuthDataSource, userRepository)

        /**
         * The data source pairs the shared AuthenticationService with a UserDataService built for
         * it alone.
         */
        @BonjourAppAuth
        @Provides
        @JvmName("provideAppAuthDataSource\$authentication_release")
        internal fun provideAppAuthDataSource(
                @BonjourAppAuth authenticationService: AuthenticationService,
                @BonjourAppAuth userDataService: UserDataService
        ) : AppAuthDataSource = AppAuthDataSourceImpl(authenticationService, userDataService)

        /**
         * Unscoped, but only the OpenIdApi provider requests it and that one runs once, so in
         * practice one authenticator sits in the HTTP client.
         */
        @BonjourAppAuth
        @Provides
        @JvmName("provideAppAuthAuthenticator\$authentication_release")
        internal fun provideAppAuthAuthenticator(
                @BonjourAppAuth authenticationService: AuthenticationService
        ) = AppAuthAuthenticator(authenticationService)

        /**
         * Same shape as the authenticator: it wraps the shared service and ends up in the
         * singleton OpenIdApi client.
         */
        @BonjourAppAuth
        @Provides
        @JvmName("provideAppAuthBearerInterceptor\$authentication_release")
        internal fun provideAppAuthBearerInterceptor(
                @BonjourAppAuth authenticationService: AuthenticationService
        ) = AppAuthBearerInterceptor(authenticationService)

        @BonjourAppAuth
        @Provides
        @JvmName("bindRefreshTokenAdaptor\$authentication_release")
        internal fun bindRefreshTokenAdaptor(
                @BonjourAppAuth service: AuthenticationService,
        ) : RefreshTokenAdaptor = RefreshTokenAdaptorImpl(service)
    }
}
