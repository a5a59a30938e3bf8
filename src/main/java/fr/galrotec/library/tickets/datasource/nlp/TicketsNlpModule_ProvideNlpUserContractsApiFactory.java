/*
 * Supplies the user-contracts API object to dependency injection, while TicketsNlpModule does the
 * actual construction from a Retrofit builder, environment config, interceptors, authenticators
 * and a converter factory. create() pairs the module with seven providers, and each get() resolves
 * them all and passes the values through the static provideNlpUserContractsApi, which calls the
 * module and rejects a null result. Nothing is cached here, so each get() goes back to the module.
 */
package fr.galrotec.library.tickets.datasource.nlp;

import com.calvevel.account.network.bearer.AppAuthAuthenticator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.account.TicketsSisAuthorizationAccessTokenInterceptor;
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig;
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAccessTokenAuthenticator;
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAppIdInterceptor;
import fr.galrotec.library.tickets.datasource.nlp.api.TicketsNlpGetUserContractsApi;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The empty scope marker means the binding is unscoped, and the qualifier list names the two
 * qualifier annotations carried by dependencies of this binding, so the component must bind those
 * exact qualified keys.
 */
@ScopeMetadata
@QualifierMetadata({"fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth", "fr.galrotec.library.core.api.CoreApiModule.ConverterFactoryKotlinJson"})
@DaggerGenerated
public final class TicketsNlpModule_ProvideNlpUserContractsApiFactory implements Factory<TicketsNlpGetUserContractsApi> {
    // Instance the provider method runs on; it is fixed for the factory's lifetime, so it is held
    // directly rather than through a Provider.
    private final TicketsNlpModule module;

    // Dependencies stay wrapped in Providers until get() runs, so creating the factory builds no
    // Retrofit builder, interceptor or authenticator.
    private final Provider<Retrofit.Builder> retrofitBuilderProvider;

    private final Provider<TicketsApiEnvConfig> envConfigProvider;

    private final Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider;

    private final Provider<TicketsSisAccessTokenAuthenticator> accessTokenAuthenticatorProvider;

    private final Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationInterceptorProvider;

    private final Provider<AppAuthAuthenticator> appAuthAuthenticatorProvider;

    private final Provider<Converter.Factory> converterFactoryProvider;

    // Private so instances come only from create(); it stores references without checking them for
    // null.
    private TicketsNlpModule_ProvideNlpUserContractsApiFactory(TicketsNlpModule module,
            Provider<Retrofit.Builder> retrofitBuilderProvider,
            Provider<TicketsApiEnvConfig> envConfigProvider,
            Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider,
            Provider<TicketsSisAccessTokenAuthenticator> accessTokenAuthenticatorProvider,
            Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationInterceptorProvider,
            Provider<AppAuthAuthenticator> appAuthAuthenticatorProvider,
            Provider<Converter.Factory> converterFactoryProvider) {
        this.module = module;
        this.retrofitBuilderProvider = retrofitBuilderProvider;
        this.envConfigProvider = envConfigProvider;
        this.appIdInterceptorProvider = appIdInterceptorProvider;
        this.accessTokenAuthenticatorProvider = accessTokenAuthenticatorProvider;
        this.authorizationInterceptorProvider = authorizationInterceptorProvider;
        this.appAuthAuthenticatorProvider = appAuthAuthenticatorProvider;
        this.converterFactoryProvider = converterFactoryProvider;
    }

    @Override
    public TicketsNlpGetUserContractsApi get() {
        // Arguments are evaluated left to right in the module method's parameter order, and if any
        // provider throws, the module is never called.
        return provideNlpUserContractsApi(module, retrofitBuilderProvider.get(), envConfigProvider.get(), appIdInterceptorProvider.get(), accessTokenAuthenticatorProvider.get(), authorizationInterceptorProvider.get(), appAuthAuthenticatorProvider.get(), converterFactoryProvider.get());
    }

    public static TicketsNlpModule_ProvideNlpUserContractsApiFactory create(TicketsNlpModule module,
            Provider<Retrofit.Builder> retrofitBuilderProvider,
            Provider<TicketsApiEnvConfig> envConfigProvider,
            Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider,
            Provider<TicketsSisAccessTokenAuthenticator> accessTokenAuthenticatorProvider,
            Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationInterceptorProvider,
            Provider<AppAuthAuthenticator> appAuthAuthenticatorProvider,
            Provider<Converter.Factory> converterFactoryProvider) {
        return new TicketsNlpModule_ProvideNlpUserContractsApiFactory(module, retrofitBuilderProvider, envConfigProvider, appIdInterceptorProvider, accessTokenAuthenticatorProvider, authorizationInterceptorProvider, appAuthAuthenticatorProvider, converterFactoryProvider);
    }

    // Static path that takes already-resolved values, so a caller holding the dependencies can
    // skip the Provider wrappers; get() also goes through here.
    public static TicketsNlpGetUserContractsApi provideNlpUserContractsApi(TicketsNlpModule instance,
            Retrofit.Builder retrofitBuilder, TicketsApiEnvConfig envConfig,
            TicketsSisAppIdInterceptor appIdInterceptor,
            TicketsSisAccessTokenAuthenticator accessTokenAuthenticator,
            TicketsSisAuthorizationAccessTokenInterceptor authorizationInterceptor,
            AppAuthAuthenticator appAuthAuthenticator, Converter.Factory converterFactory) {
        // A null from the module method is treated as a binding error: checkNotNullFromProvides
        // throws NullPointerException instead of letting null reach an injection site.
        return Preconditions.checkNotNullFromProvides(instance.provideNlpUserContractsApi(retrofitBuilder, envConfig, appIdInterceptor, accessTokenAuthenticator, authorizationInterceptor, appAuthAuthenticator, converterFactory));
    }
}
