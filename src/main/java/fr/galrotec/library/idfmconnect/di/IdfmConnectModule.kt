/*
 * Builds the Hilt singleton graph for an OpenID-style login flow. It binds the library's use-case
 * and repository interfaces to local implementations and builds the authentication objects by
 * hand. Most authentication types are tagged with IdfmAppAuth, so they stay apart from other
 * bindings of the same library types. Configuration flows into one singleton
 * AuthenticationService. That service backs the OkHttp interceptor and authenticator of the
 * Retrofit OpenIdApi, then OpenIdNetwork, UserRepository and AppAuthRepository. The issuer from
 * the configuration sets both the API base URL and the UserDataConfiguration, and both are read
 * once, when their singletons are first created.
 */
package fr.galrotec.library.idfmconnect.di

import android.app.Application
import com.calvevel.account.data.openid.features.fetchuser.datasources.remote.OpenIdNetworkImpl
import com.calvevel.account.data.openid.features.fetchuser.datasources.remote.interfaces.OpenIdApi
import com.calvevel.account.data.openid.features.fetchuser.datasources.remote.interfaces.OpenIdNetwork
import com.calvevel.account.model.AuthenticationConfiguration
import com.calvevel.account.model.UserDataConfiguration
import com.calvevel.account.model.WebServiceConfiguration
import com.calvevel.account.network.bearer.AppAuthAuthenticator
import com.calvevel.account.network.bearer.AppAuthBearerInterceptor
import com.calvevel.account.repository.authentication.AuthConfigurationProvider
import com.calvevel.account.repository.user.UserRepository
import com.calvevel.account.repository.user.UserRepositoryImpl
import com.calvevel.account.service.AuthenticationService
import com.calvevel.account.service.UserDataService
import com.calvevel.account.utils.customtab.CustomTabIntentProvider
import com.calvevel.account.utils.customtab.CustomTabIntentProviderImpl
import com.calvevel.account.utils.customtab.CustomTabManagerProvider
import com.calvevel.account.utils.customtab.CustomTabManagerProviderImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.data.connect.datasource.AppAuthDataSourceImpl
import fr.galrotec.data.connect.datasource.RefreshTokenAdaptorImpl
import fr.galrotec.data.connect.repositories.AppAuthRepositoryImpl
import fr.galrotec.domain.authentication.datasource.AppAuthDataSource
import fr.galrotec.domain.authentication.datasource.RefreshTokenAdaptor
import fr.galrotec.domain.authentication.repositories.AppAuthRepository
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.domain.authentication.usecases.AppAuthInitializeUseCase
import fr.galrotec.domain.authentication.usecases.AppAuthLoginUseCase
import fr.galrotec.domain.authentication.usecases.AppAuthLogoutUseCase
import fr.galrotec.domain.authentication.usecases.AppAuthRefreshTokenUseCase
import fr.galrotec.domain.authentication.usecases.IdfmGetUpdateUserUrlUseCase
import fr.galrotec.domain.authentication.usecases.IdfmInvalidateUserCacheUseCase
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase
import fr.galrotec.library.core.api.CoreApiModule
import fr.galrotec.library.core.di.annotation.IOScope
import fr.galrotec.library.idfmconnect.repository.IdfmConnectUserLocalRepository
import fr.galrotec.library.idfmconnect.repository.IdfmConnectUserLocalRepositoryImpl
import fr.galrotec.library.idfmconnect.usecases.IdfmGetUpdateUserUrlUseCaseImpl
import fr.galrotec.library.idfmconnect.usecases.IdfmGetUserUseCaseImpl
import fr.galrotec.library.idfmconnect.usecases.IdfmInitializeUseCaseImpl
import fr.galrotec.library.idfmconnect.usecases.IdfmInvalidateUserCacheUseCaseImpl
import fr.galrotec.library.idfmconnect.usecases.IdfmIsLoggedUseCaseImpl
import fr.galrotec.library.idfmconnect.usecases.IdfmLoginUseCaseImpl
import fr.galrotec.library.idfmconnect.usecases.IdfmLogoutUseCaseImpl
import fr.galrotec.library.idfmconnect.usecases.IdfmRefreshTokenUseCaseImpl
import javax.inject.Provider
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
abstract class IdfmConnectModule {
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class IdfmAppAuth

    /**
     * The scope sits on the binding, so every consumer of IdfmConnectUserLocalRepository shares
     * one instance for the application's lifetime.
     */
    @Binds
    @Singleton
    internal abstract fun bindIdfmConnectUserLocalRepository(idfmConnectUserLocalRepository: IdfmConnectUserLocalRepositoryImpl): IdfmConnectUserLocalRepository

    /**
     * This binding and the next carry no qualifier, so they are the plain
     * IdfmGetUpdateUserUrlUseCase and IdfmInvalidateUserCacheUseCase bindings; the binding adds no
     * scope.
     */
    @Binds
    internal abstract fun bindIdfmGetUpdateUserUrlUseCase(getUpdateUserUrl: IdfmGetUpdateUserUrlUseCaseImpl): IdfmGetUpdateUserUrlUseCase

    @Binds
    internal abstract fun bindIdfmInvalidateUserCacheUseCaseImpl(invalidateUserCacheUseCaseImpl: IdfmInvalidateUserCacheUseCaseImpl): IdfmInvalidateUserCacheUseCase

    @Binds
    @IdfmAppAuth
    internal abstract fun idfmGetUserUseCase(getUseCase: IdfmGetUserUseCaseImpl): AppAuthGetUserUseCase

    @Binds
    @IdfmAppAuth
    internal abstract fun idfmInitializeUpUseCase(initUseCase: IdfmInitializeUseCaseImpl): AppAuthInitializeUseCase

    @Binds
    @IdfmAppAuth
    internal abstract fun idfmIsLoggedUseCase(isLoggedUseCase: IdfmIsLoggedUseCaseImpl): IsLoggedUseCase

    @Binds
    @IdfmAppAuth
    internal abstract fun idfmLgoutUseCase(logoutUseCase: IdfmLogoutUseCaseImpl): AppAuthLogoutUseCase

    @Binds
    @IdfmAppAuth
    internal abstract fun idfmLoginUseCase(loginUseCase: IdfmLoginUseCaseImpl): AppAuthLoginUseCase

    @Binds
    @IdfmAppAuth
    internal abstract fun idfmRefreshTokenUseCase(refreshTokenUseCase: IdfmRefreshTokenUseCaseImpl): AppAuthRefreshTokenUseCase

    companion object {
        /**
         * The adaptor is unscoped, so each injection creates a new RefreshTokenAdaptorImpl around
         * the same singleton AuthenticationService.
         */
        @Provides
        @IdfmAppAuth
        @JvmName("bindRefreshTokenAdaptor\$idfm_connect_prodRelease")
        internal fun bindRefreshTokenAdaptor(@IdfmAppAuth service: AuthenticationService): RefreshTokenAdaptor =
            RefreshTokenAdaptorImpl(service)

        /**
         * OkHttp consults an Authenticator when a response asks for authentication, such as HTTP
         * 401. It is built on the same singleton service as the interceptor below, so both work
         * from one service instance.
         */
        @Provides
        @IdfmAppAuth
        fun getAppAuthAuthenticator(@IdfmAppAuth authenticationService: AuthenticationService): AppAuthAuthenticator =
            AppAuthAuthenticator(authenticationService)

        /**
         * OkHttp runs an application interceptor on every request of the client it is added to;
         * here that is only the OpenIdApi client.
         */
        @Provides
        @IdfmAppAuth
        fun getAppAuthBearerInterceptor(@IdfmAppAuth authenticationService: AuthenticationService): AppAuthBearerInterceptor =
            AppAuthBearerInterceptor(authenticationService)

        /**
         * Unscoped: a new data source per injection, but both services passed in are singletons,
         * so all instances share their state.
         */
        @Provides
        @IdfmAppAuth
        @JvmName("provideAppAuthDataSource\$idfm_connect_prodRelease")
        internal fun provideAppAuthDataSource(
            @IdfmAppAuth authenticationService: AuthenticationService,
            @IdfmAppAuth userDataService: UserDataService,
        ): AppAuthDataSource = AppAuthDataSourceImpl(authenticationService, userDataService)

        /**
         * Combines the data source with the qualified UserRepository; like its inputs, this
         * binding creates a fresh repository per injection.
         */
        @Provides
        @IdfmAppAuth
        @JvmName("provideAppAuthRepository\$idfm_connect_prodRelease")
        internal fun provideAppAuthRepository(
            @IdfmAppAuth appAuthDataSource: AppAuthDataSource,
            @IdfmAppAuth userRepository: UserRepository,
        ): AppAuthRepository = AppAuthRepositoryImpl(appAuthDataSource, userRepository)

        /**
         * The wrapper is a singleton but holds a Provider instead of a configuration instance.
         * Each getAuthConfiguration call therefore goes back to the configuration binding instead
         * of keeping the first value.
         */
        @Provides
        @IdfmAppAuth
        @Singleton
        fun provideAuthConfigurationProvider(@IdfmAppAuth authConfiguration: Provider<AuthenticationConfiguration>): AuthConfigurationProvider =
            object : AuthConfigurationProvider {
                // Builds the configuration on each read, so it follows the current locale; assignments are ignored.
                override fun getAuthConfiguration(): AuthenticationConfiguration = authConfiguration.get()
                override fun setAuthConfiguration(authenticationConfiguration: AuthenticationConfiguration) {}
            }

        /**
         * One AuthenticationService for the whole graph. It receives the IO coroutine scope for
         * its background work, so that work is not tied to any screen's lifetime.
         */
        @Provides
        @IdfmAppAuth
        @Singleton
        fun provideAuthenticationService(
            application: Application,
            @IdfmAppAuth configurationProvider: AuthConfigurationProvider,
            @IOScope coroutineScope: CoroutineScope,
        ): AuthenticationService =
            AuthenticationService(application, authConfigurationProvider = configurationProvider, scope = coroutineScope)

        /**
         * Unqualified singleton; the custom tab intent provider below depends on it, so both share
         * this one manager provider.
         */
        @Provides
        @Singleton
        @JvmName("provideCustomTabManagerProvider\$idfm_connect_prodRelease")
        internal fun provideCustomTabManagerProvider(app: Application): CustomTabManagerProvider =
            CustomTabManagerProviderImpl(app)

        /**
         * Built from the singleton manager provider, so every intent provider request returns the
         * same object tied to the application context.
         */
        @Provides
        @Singleton
        @JvmName("provideIdfmCustomTabIntentProvider\$idfm_connect_prodRelease")
        internal fun provideIdfmCustomTabIntentProvider(
            customTabManagerProvider: CustomTabManagerProvider,
        ): CustomTabIntentProvider =
            CustomTabIntentProviderImpl(customTabManagerProvider)

        /**
         * Unscoped repository assembled from three qualified dependencies: the authentication
         * service, the user data service and the OpenID network wrapper.
         */
        @Provides
        @IdfmAppAuth
        fun provideIdfmUserRepository(
            @IdfmAppAuth authenticationService: AuthenticationService,
            @IdfmAppAuth userDataService: UserDataService,
            @IdfmAppAuth openIdNetwork: OpenIdNetwork,
        ): UserRepository =
            UserRepositoryImpl(
                authenticationService = authenticationService,
                userDataService = userDataService,
                openIdNetwork = openIdNetwork,
            )

        /**
         * The issuer is read once, when this singleton is created, so later changes from the
         * configuration provider do not move the base URL. Retrofit rejects a base URL whose path
         * does not end in "/". The injected OkHttp builder is changed in place by addInterceptor
         * and authenticator before build, so this client's requests go through the bearer
         * interceptor, and authentication challenges go to the authenticator.
         */
        @Provides
        @IdfmAppAuth
        @Singleton
        @JvmName("provideOpenIdApi\$idfm_connect_prodRelease")
        internal fun provideOpenIdApi(
            @IdfmAppAuth authConfigurationProvider: AuthConfigurationProvider,
            okHttpBuilder: OkHttpClient.Builder,
            retrofitBuilder: Retrofit.Builder,
            @CoreApiModule.ConverterFactoryKotlinJson jsonConverterFactory: Converter.Factory,
            @IdfmAppAuth appAuthBearerInterceptor: AppAuthBearerInterceptor,
            @IdfmAppAuth appAuthAuthenticator: AppAuthAuthenticator,
        ): OpenIdApi =
            retrofitBuilder
                .client(
                    okHttpBuilder
                        .addInterceptor(appAuthBearerInterceptor)
                        .authenticator(appAuthAuthenticator)
                        .build(),
                )
                .baseUrl(authConfigurationProvider.authConfiguration.issuer)
                .addConverterFactory(jsonConverterFactory)
                .build()
                .create(OpenIdApi::class.java)

        /**
         * Thin wrapper over the singleton OpenIdApi; unscoped, so each UserRepository receives its
         * own wrapper.
         */
        @Provides
        @IdfmAppAuth
        @JvmName("provideOpenIdNetwork\$idfm_connect_prodRelease")
        internal fun provideOpenIdNetwork(@IdfmAppAuth openIdApi: OpenIdApi): OpenIdNetwork =
            OpenIdNetworkImpl(openIdApi)

        /**
         * Singleton, so the issuer is captured at first injection, just as for the OpenIdApi base
         * URL. Both objects therefore point at the same issuer unless the configuration changes
         * between their first uses.
         */
        @Provides
        @IdfmAppAuth
        @Singleton
        fun provideUserDataConfiguration(@IdfmAppAuth authConfigurationProvider: AuthConfigurationProvider): UserDataConfiguration =
            UserDataConfiguration.Custom(authConfigurationProvider.authConfiguration.issuer)

        /**
         * Singleton tied to the shared AuthenticationService and the qualified configuration. HTTP
         * logging is set to NONE level.
         */
        @Provides
        @IdfmAppAuth
        @Singleton
        fun provideUserDataService(
            @IdfmAppAuth authenticationService: AuthenticationService,
            @IdfmAppAuth configuration: UserDataConfiguration,
        ): UserDataService =
            UserDataService(
                authenticationService = authenticationService,
                userDataConfiguration = configuration,
                httpLogLevel = UserDataService.HttpLogLevel.NONE,
                webServiceConfiguration = WebServiceConfiguration(null, null, null),
            )
    }
}
