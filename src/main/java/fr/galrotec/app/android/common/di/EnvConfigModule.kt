/*
 * Supplies through Dagger, in the singleton component, the fixed settings of this production
 * build: version and device data through the ProdAppConfig object, and per-service configuration
 * objects for accounts, sign-in, the BFF, tickets, maps, feature flags, privacy, remote config,
 * issue reports and consent. Most service addresses go through BackendAddress.of, so one system
 * property can send them all to one server. Several providers read ProdAppConfig directly instead
 * of the injected AppConfig. The ticket settings are built once as TicketSdkProviderConfig and
 * shared by the ticketing binding, the tickets API configuration and the IDFM sign-in.
 */
package fr.galrotec.app.android.common.di

import android.content.Context
import android.os.Build

import com.calvevel.account.model.AuthenticationConfiguration
import com.calvevel.account.repository.authentication.AuthConfigurationProvider

import dagger.Binds
import dagger.BindsOptionalOf
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.app.android.R
import fr.galrotec.app.android.account.AccountModule
import fr.galrotec.app.android.account.AppAuthConfigForPref
import fr.galrotec.app.android.account.BonjourAppAuthConfigurationProviderImpl
import fr.galrotec.app.android.featureflag.DevFeatureFlagProvider
import fr.galrotec.app.android.featureflag.ProductionFeatureFlagProvider
import fr.galrotec.app.android.featureflag.RecetteFeatureFlagProvider
import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.repositories.EditAccountUrlProvider
import fr.galrotec.domain.tickets.ReportIssueEnvConfig
import fr.galrotec.feature.account.menu.di.AccountMenuEnvConfig
import fr.galrotec.feature.cmp.CMPModule
import fr.galrotec.feature.cmp.util.TrustCommanderEnvConfig
import fr.galrotec.library.analytics.AnalyticsModule
import fr.galrotec.library.api.account.Auth0ConfigProvider
import fr.galrotec.library.api.bff.BffEnvConfig
import fr.galrotec.library.api.bff.BffEnvConfigProvider
import fr.galrotec.library.api.mapix.MapixEnvConfig
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.api.account.AccountApiEnvConfig
import fr.galrotec.library.core.api.account.AccountDataEnvConfig
import fr.galrotec.library.core.config.AuthEnvConfig
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.prefs.JsonPreference
import fr.galrotec.library.core.privacy.PrivacyEnvConfig
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import fr.galrotec.library.plan.data.datasources.PlanInfoEnvConfig
import fr.galrotec.library.remote.config.RemoteConfigEnvConfig
import fr.galrotec.library.remote.config.repository.RemoteFeatureConfigProvider
import fr.galrotec.library.tickets.datasource.common.TicketingApiEnvConfig
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig
import fr.galrotec.library.tickets.datasource.ugap.UgapConfigProvider

import java.util.Locale
import java.util.Optional

import javax.inject.Provider
import javax.inject.Singleton

/**
 * Environment of this build (production, release). Addresses and keys are the placeholders of the
 * source tree (.example hosts); a build for another environment changes them here.
 */
@Module
@InstallIn(SingletonComponent::class)
object EnvConfigModule {

    /**
     * Shared by ProdAppConfig, the BFF user agent, the account menu and issue reports, so one
     * change here reaches all of them.
     */
    private const val VERSION_NAME = "9.13.0"
    /**
     * Returned as the app's version code; AppUpdateHandler.onAppStartup compares it with the
     * stored code, so raising it makes the next start log an update and store the new value.
     */
    private const val VERSION_CODE = 17543
    /**
     * Also the scheme of the IDFM sign-in redirect and, through AppConfig.applicationId, the value
     * of AuthEnvConfig.authScheme.
     */
    private const val APPLICATION_ID = "fr.galrotec.app.android"
    /**
     * Reported both as the AppConfig variant and as the account menu's flavor name.
     */
    private const val VARIANT = "prodRelease"
    private const val FIREBASE_MESSAGING_NOTIFIER = "firebase"
    /**
     * In seconds, so 3600 is one hour.
     */
    private const val REMOTE_CONFIG_CACHE_DURATION_SECONDS = 3600L

    @Module
    @InstallIn(SingletonComponent::class)
    interface Bindings {

        /**
         * A debug screen may bind a provider that rewrites the BFF configuration; a release build
         * binds none.
         */
        @BindsOptionalOf
        fun bindCustomBffEnvConfigProvider(): BffEnvConfigProvider

        /**
         * Anything that asks for TicketingApiEnvConfig gets the singleton TicketSdkProviderConfig
         * from provideTicketSdkProviderConfig.
         */
        @Binds
        fun bindTicketingApiEnvConfig(config: TicketSdkProviderConfig): TicketingApiEnvConfig
    }

    /**
     * Settings of the ticketing services and of the Navigo Connect sign-in, shared by the tickets
     * API configuration and the IDFM sign-in configuration.
     */
    class TicketSdkProviderConfig(
        override val ticketingSisBaseUrl: String,
        override val ticketingSisApiKey: String,
        override val ticketingCustomerServiceEndPoint: String,
        override val ceb: String,
        override val ugapEnvironment: String,
        override val ugapConfigurationKey: String,
        override val navigoConnectBaseUrl: String,
        override val navigoConnectClientId: String,
        override val navigoConnectClientSecret: String,
        override val ticketingCustomerServiceClientId: String,
        override val ticketingCustomerServiceClientSecret: String,
    ) : TicketingApiEnvConfig

    /**
     * The one AppConfig of this build; several providers below call it directly rather than
     * through injection, so those values come from this object whatever AppConfig is injected.
     */
    private object ProdAppConfig : AppConfig {
        override fun getVersionCode(): Int = VERSION_CODE
        override fun getVersionName(): String = VERSION_NAME
        override fun getApplicationId(): String = APPLICATION_ID
        /**
         * Manufacturer and model, joined by a space.
         */
        override fun getDeviceModel(): String = "${Build.MANUFACTURER} ${Build.MODEL}"
        /**
         * The Build string fields are platform types, so the elvis operator turns a null into an
         * empty string.
         */
        override fun getAndroidApiUserVisibleVersion(): String = Build.VERSION.RELEASE ?: ""
        override fun getAndroidApiVersion(): Int = Build.VERSION.SDK_INT
        /**
         * For example, SDK level 34 gives "Android 34".
         */
        override fun getAndroidApiVersionWithPrefix(): String = "Android ${Build.VERSION.SDK_INT}"
        override fun getDeviceOsVersionNumber(): String = Build.VERSION.RELEASE ?: ""
        override fun getDeviceOsBuildNumber(): String = Build.DISPLAY ?: ""
        override fun getAdjustAppToken(): String = "adjust-app-token"
        override fun getBatchApiKey(): String = "batch-api-key"
        override fun getVariant(): String = VARIANT
        override fun isDebug(): Boolean = false
        override fun isRecette(): Boolean = false
        override fun isRecetteExternal(): Boolean = false
        override fun isProd(): Boolean = true
        override fun isDev(): Boolean = false
        /**
         * With the fixed flags above, this method and isDebugOrDevOrDogFooding both return false.
         */
        override fun isDebugOrDevOrRecette(): Boolean = isDebug() || isDev() || isRecette()
        override fun isDebugOrDevOrDogFooding(): Boolean = isDebug() || isDev()
    }

    @Provides
    @Singleton
    fun provideAppConfig(): AppConfig = ProdAppConfig

    @Provides
    @Singleton
    fun provideAccountApiEnvConfig(): AccountApiEnvConfig = object : AccountApiEnvConfig {
        // The base address goes through BackendAddress.of once, when this singleton is created,
        // because it is a stored property.
        override val maRatpBaseUrl = BackendAddress.of("https://account-api.example/")
        override val maRatpClientId = "account-client-id"
        override val maRatpClientSecret = "account-client-secret"
    }

    @Provides
    @Singleton
    fun provideAccountDataEnvConfig(): AccountDataEnvConfig = object : AccountDataEnvConfig {
        // Taken from ProdAppConfig directly, not from the injected AppConfig.
        override fun getAndroidApiVersionWithPrefix(): String = ProdAppConfig.getAndroidApiVersionWithPrefix()
        override fun getFirebaseMessagingNotifier(): String = FIREBASE_MESSAGING_NOTIFIER
    }

    @Provides
    @Singleton
    fun provideAccountMenuEnvConfig(): AccountMenuEnvConfig = object : AccountMenuEnvConfig {
        override fun getFlavorName(): String = VARIANT
        override fun getLostItemsUrl(): String = "https://www.transit.example/objets-trouves"
        override fun getVersionName(): String = VERSION_NAME
        override fun isProd(): Boolean = ProdAppConfig.isProd()
    }

    @Provides
    @Singleton
    fun provideAuthEnvConfig(appConfig: AppConfig, auth0ConfigProvider: Auth0ConfigProvider): AuthEnvConfig =
        object : AuthEnvConfig {
            override val authAudience = "https://auth0.example/api/"
            override val authClientId = "auth0-client-id"
            override val authDomain = "auth0.example"
            // Taken from the injected AppConfig, so with ProdAppConfig it equals APPLICATION_ID;
            // none of the values here pass through BackendAddress.
            override val authScheme = appConfig.applicationId
        }

    @Provides
    @Singleton
    fun provideBffEnvConfig(customBffEnvConfigProvider: Optional<BffEnvConfigProvider>): BffEnvConfig {
        val config = object : BffEnvConfig {
            // The active key and address delegate to the production getters, so the staging and
            // stubs values take effect only where a caller asks for them by name.
            override fun getBffApiKey(): String = getProdBffApiKey()
            override fun getBffBaseUrl(): String = getProdBffBaseUrl()
            override fun getAppVersionName(): String = VERSION_NAME
            override fun getProdBffApiKey(): String = "bff-api-key"
            // Only the production address goes through BackendAddress.of; the staging and stubs
            // addresses are used as written.
            override fun getProdBffBaseUrl(): String = BackendAddress.of("https://bff.example/")
            override fun getStagingBffApiKey(): String = "bff-staging-api-key"
            override fun getStagingBffBaseUrl(): String = "https://bff-staging.example/"
            override fun getStubsBffApiKey(): String = "bff-stubs-api-key"
            override fun getStubsBffBaseUrl(): String = "https://bff-stubs.example/"
            // Read at each call; it joins the version name, the version code, "Android <SDK
            // level>" and the device model.
            override fun getUserAgent(): String =
                "Transit/$VERSION_NAME ($VERSION_CODE; ${ProdAppConfig.getAndroidApiVersionWithPrefix()}; ${ProdAppConfig.getDeviceModel()})"
        }
        // Without a custom provider the production configuration is used as it is.
        return if (customBffEnvConfigProvider.isPresent) customBffEnvConfigProvider.get().wrapConfig(config) else config
    }

    /**
     * The UGAP environment follows appConfig.isProd, which is true with ProdAppConfig, so "PROD"
     * is chosen; the three service addresses go through BackendAddress.of.
     */
    @Provides
    @Singleton
    fun provideTicketSdkProviderConfig(appConfig: AppConfig, ugapConfigProvider: UgapConfigProvider): TicketSdkProviderConfig =
        TicketSdkProviderConfig(
            ticketingSisBaseUrl = BackendAddress.of("https://tickets.app.example/sis/"),
            ticketingSisApiKey = "sis-api-key",
            ticketingCustomerServiceEndPoint = BackendAddress.of("https://tickets.app.example/customer-service/"),
            ceb = "ceb",
            ugapEnvironment = if (appConfig.isProd) "PROD" else "RECETTE",
            ugapConfigurationKey = "ugap-configuration-key",
            navigoConnectBaseUrl = BackendAddress.of("https://connect.navigo.example/"),
            navigoConnectClientId = "navigo-connect-client-id",
            navigoConnectClientSecret = "navigo-connect-client-secret",
            ticketingCustomerServiceClientId = "customer-service-client-id",
            ticketingCustomerServiceClientSecret = "customer-service-client-secret",
        )

    /**
     * Each getter reads the shared TicketSdkProviderConfig; getCsApiKey and getSisApiKey both
     * return ticketingSisApiKey.
     */
    @Provides
    @Singleton
    fun provideTicketsApiEnvConfig(ticketSdkProviderConfig: TicketSdkProviderConfig): TicketsApiEnvConfig =
        object : TicketsApiEnvConfig {
            override fun getCeb(): String = ticketSdkProviderConfig.ceb
            override fun getCsApiKey(): String = ticketSdkProviderConfig.ticketingSisApiKey
            override fun getCustomerServiceClientId(): String = ticketSdkProviderConfig.ticketingCustomerServiceClientId
            override fun getCustomerServiceEndPoint(): String = ticketSdkProviderConfig.ticketingCustomerServiceEndPoint
            override fun getSisApiKey(): String = ticketSdkProviderConfig.ticketingSisApiKey
            override fun getSisBaseUrl(): String = ticketSdkProviderConfig.ticketingSisBaseUrl
            override fun getUgapConfigurationKey(): String = ticketSdkProviderConfig.ugapConfigurationKey
            override fun getUgapEnvironment(): String = ticketSdkProviderConfig.ugapEnvironment
        }

    /**
     * Sign-in configuration of Navigo Connect (IDFM). The locale is read each time the
     * configuration is built.
     */
    @Provides
    @IdfmConnectModule.IdfmAppAuth
    fun provideAppAuthConfiguration(
        currentLocaleProvider: Provider<Locale>,
        sdkProviderConfig: TicketSdkProviderConfig,
    ): AuthenticationConfiguration = AuthenticationConfiguration.Custom(
        issuer = sdkProviderConfig.navigoConnectBaseUrl,
        clientId = sdkProviderConfig.navigoConnectClientId,
        redirectUrl = "$APPLICATION_ID:/oauth2redirect",
        scope = "openid profile email",
        clientSecret = sdkProviderConfig.navigoConnectClientSecret,
        additionalParameters = emptyMap(),
        configurationName = "idfm_prod",
        uiLocales = currentLocaleProvider.get().toLanguageTag(),
        prompt = "login",
    )

    @Provides
    @BonjourAppAuth
    @JvmName("provideBonjourAuthenticationConfiguration\$ratp_app_android_9_13_0_b17543_prodRelease")
    internal fun provideBonjourAuthenticationConfiguration(
        currentLocaleProvider: Provider<Locale>,
    ): AuthenticationConfiguration {
        val default = AuthenticationConfiguration.Prod
        return AuthenticationConfiguration.Custom(
            issuer = BackendAddress.of(default.issuer),
            clientId = default.clientId,
            redirectUrl = default.redirectUrl,
            scope = default.scope,
            clientSecret = default.clientSecret,
            additionalParameters = default.additionalParameters,
            configurationName = default.configurationName,
            uiLocales = currentLocaleProvider.get().toLanguageTag(),
            prompt = default.prompt,
        )
    }

    /**
     * Receives a Provider rather than one configuration, so every get() call on it runs
     * provideBonjourAuthenticationConfiguration again with the locale of that moment, while the
     * AuthConfigurationProvider itself is a singleton.
     */
    @Provides
    @Singleton
    @BonjourAppAuth
    @JvmName("provideBonjourAuthConfigurationProvider\$ratp_app_android_9_13_0_b17543_prodRelease")
    internal fun provideBonjourAuthConfigurationProvider(
        @AccountModule.BonjourAppAuthPref authData: JsonPreference<AppAuthConfigForPref>,
        @BonjourAppAuth authConfig: Provider<AuthenticationConfiguration>,
    ): AuthConfigurationProvider = BonjourAppAuthConfigurationProviderImpl(authData, authConfig)

    /**
     * BackendAddress.of runs at each getEditUrl call; with ProdAppConfig the production account
     * address is picked.
     */
    @Provides
    @Singleton
    fun provideEditAccountUrlProvider(appConfig: AppConfig, ugapConfigProvider: UgapConfigProvider): EditAccountUrlProvider =
        object : EditAccountUrlProvider {
            override fun getEditUrl(): String =
                BackendAddress.of(if (appConfig.isProd) "https://connect.navigo.example/account/" else "https://connect-recette.navigo.example/account/")
        }

    /**
     * Registers the providers of this build: the remote values first, then the code defaults of
     * the build type. The runtime behaviour picks the provider with the highest priority.
     */
    @Provides
    @Singleton
    fun provideFeatureFlags(
        context: Context,
        appConfig: AppConfig,
        remoteConfig: RemoteFeatureConfigProvider,
    ): FeatureFlagRuntimeBehavior = FeatureFlagRuntimeBehavior.apply {
        // Built before the branch and kept as prodProvider, so production defaults stay reachable
        // even when a dev or recette provider is the one registered.
        val prodProvider = ProductionFeatureFlagProvider()
        // FeatureFlagRuntimeBehavior is a shared object, so clearing it first keeps a second build
        // of this binding from stacking providers.
        clearFeatureFlagProviders()
        addProvider(remoteConfig)
        // Dev or debug is checked before recette; with ProdAppConfig every one of these flags is
        // false, so the production provider is added.
        when {
            appConfig.isDev || appConfig.isDebug -> addProvider(DevFeatureFlagProvider(context))
            appConfig.isRecette -> addProvider(RecetteFeatureFlagProvider(context))
            else -> addProvider(prodProvider)
        }
        this.prodProvider = prodProvider
        this.remoteProvider = remoteConfig
    }

    @Provides
    @Singleton
    fun provideMapixEnvConfig(): MapixEnvConfig = object : MapixEnvConfig {
        // All four map addresses go through BackendAddress.of, so a backend.url setting reroutes
        // them together.
        override val mapixBaseUrl = BackendAddress.of("https://mapix.example/")
        override val mapixInfoUrl = BackendAddress.of("https://mapix.example/info")
        override val mapixChangelogUrl = BackendAddress.of("https://mapix.example/changelog")
        override val proxyMapixBaseUrl = BackendAddress.of("https://mapix-proxy.example/")
    }

    @Provides
    @Singleton
    fun providePlanInfoEnvConfig(): PlanInfoEnvConfig = object : PlanInfoEnvConfig {
        override fun getBonjourWebSiteUrl(): String = BackendAddress.of("https://www.transit.example/")
    }

    /**
     * Data collection (crash reports) is allowed in production builds only.
     */
    @Provides
    @Singleton
    fun providePrivacyEnvConfig(appConfig: AppConfig): PrivacyEnvConfig = object : PrivacyEnvConfig {
        // Follows appConfig.isProd, so it is true with ProdAppConfig.
        override fun isAllowingDataCollection(): Boolean = appConfig.isProd
    }

    @Provides
    @Singleton
    fun provideRemoteConfigEnvConfig(): RemoteConfigEnvConfig = object : RemoteConfigEnvConfig {
        override fun getFirebaseRemoteConfigCacheDuration(): Long = REMOTE_CONFIG_CACHE_DURATION_SECONDS
        // The id of the XML resource that holds the default values.
        override fun getDefaultsMapId(): Int = R.xml.remote_config_defaults
        override fun getFirebaseMessagingNotifier(): String = FIREBASE_MESSAGING_NOTIFIER
    }

    @Provides
    @Singleton
    fun provideReportIssueEnvConfig(): ReportIssueEnvConfig = object : ReportIssueEnvConfig {
        // Read from ProdAppConfig directly, not from the injected AppConfig.
        override fun getDeviceInfos(): String = ProdAppConfig.getDeviceModel()
        override fun getOsApiLevel(): Int = ProdAppConfig.getAndroidApiVersion()
        override fun getAppVersion(): String = VERSION_NAME
    }

    @Provides
    @Singleton
    fun provideTrustCommanderConfig(): TrustCommanderEnvConfig = object : TrustCommanderEnvConfig {}

    /**
     * The qualifier tells this String apart from the other String bindings, such as the notice id,
     * which would otherwise clash in the component.
     */
    @Provides
    @CMPModule.DidomiApiKey
    fun provideDidomiApiKey(): String = "didomi-api-key"

    @Provides
    @CMPModule.DidomiNoticeId
    fun provideDidomiNoticeId(): String = "didomi-notice-id"

    @Provides
    @AnalyticsModule.PianoSite
    fun providePianoSite(): Int = 0

    @Provides
    @AnalyticsModule.PianoCollectDomain
    fun providePianoCollectDomain(): String = "https://collect.piano.example"
}
