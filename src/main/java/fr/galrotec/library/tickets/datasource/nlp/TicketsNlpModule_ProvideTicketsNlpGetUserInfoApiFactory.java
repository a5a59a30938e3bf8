/*
 * Supplies the user-info API object to dependency injection by passing a Retrofit builder,
 * environment config, two interceptors, two authenticators and a converter factory to
 * TicketsNlpModule, which builds the object. create() stores the module and seven providers, and
 * every get() resolves the providers and forwards the values through the static
 * provideTicketsNlpGetUserInfoApi, which calls the module and refuses a null return. The factory
 * keeps no result, so repeated get() calls each reach the module again.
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
import fr.galrotec.library.tickets.datasource.nlp.api.TicketsNlpGetUserInfoApi;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Empty scope metadata marks the binding as unscoped, and the qualifier metadata lists the two
 * qualifier annotations on its dependencies, which the component has to bind under those exact
 * qualified keys.
 */
@ScopeMetadata
@QualifierMetadata({"fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth", "fr.galrotec.library.core.api.CoreApiModule.ConverterFactoryKotlinJson"})
@DaggerGenerated
public final class TicketsNlpModule_ProvideTicketsNlpGetUserInfoApiFactory implements Factory<TicketsNlpGetUserInfoApi> {
    // Target of the provider-method call; it never changes after construction, so no Provider
    // wrapper is needed.
    private final TicketsNlpModule module;

    // Each dependency is resolved only inside get(), so constructing the factory has no cost
    // beyond storing references.
    private final Provider<Retrofit.Builder> retrofitBuilderProvider;

    private final Provider<TicketsApiEnvConfig> envConfigProvider;

    private final Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider;

    private final Provider<TicketsSisAccessTokenAuthenticator> accessTokenAuthenticatorProvider;

    private final Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationInterceptorProvider;

    private final Provider<AppAuthAuthenticator> appAuthAuthenticatorProvider;

    private final Provider<Converter.Factory> converterFactoryProvider;

    // Reachable only through create(), and the constructor performs no validation of its
    // arguments.
    private TicketsNlpModule_ProvideTicketsNlpGetUserInfoApiFactory(TicketsNlpModule module,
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
    public TicketsNlpGetUserInfoApi get() {
        // Providers are called in parameter order, and an exception from any of them stops the
        // build before the module method runs.
        return provideTicketsNlpGetUserInfoApi(module, retrofitBuilderProvider.get(), envConfigProvider.get(), appIdInterceptorProvider.get(), accessTokenAuthenticatorProvider.get(), authorizationInterceptorProvider.get(), appAuthAuthenticatorProvider.get(), converterFactoryProvider.get());
    }

    public static TicketsNlpModule_ProvideTicketsNlpGetUserInfoApiFactory create(
            TicketsNlpModule module, Provider<Retrofit.Builder> retrofitBuilderProvider,
            Provider<TicketsApiEnvConfig> envConfigProvider,
            Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider,
            Provider<TicketsSisAccessTokenAuthenticator> accessTokenAuthenticatorProvider,
            Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationInterceptorProvider,
            Provider<AppAuthAuthenticator> appAuthAuthenticatorProvider,
            Provider<Converter.Factory> converterFactoryProvider) {
        return new TicketsNlpModule_ProvideTicketsNlpGetUserInfoApiFactory(module, retrofitBuilderProvider, envConfigProvider, appIdInterceptorProvider, accessTokenAuthenticatorProvider, authorizationInterceptorProvider, appAuthAuthenticatorProvider, converterFactoryProvider);
    }

    // Takes resolved values directly, for callers that already hold the dependencies and need no
    // Provider indirection; get() delegates here too.
    public static TicketsNlpGetUserInfoApi provideTicketsNlpGetUserInfoApi(TicketsNlpModule instance,
            Retrofit.Builder retrofitBuilder, TicketsApiEnvConfig envConfig,
            TicketsSisAppIdInterceptor appIdInterceptor,
            TicketsSisAccessTokenAuthenticator accessTokenAuthenticator,
            TicketsSisAuthorizationAccessTokenInterceptor authorizationInterceptor,
            AppAuthAuthenticator appAuthAuthenticator, Converter.Factory converterFactory) {
        // If the module method returns null, checkNotNullFromProvides throws NullPointerException
        // rather than handing null to whatever injects the API.
        return Preconditions.checkNotNullFromProvides(instance.provideTicketsNlpGetUserInfoApi(retrofitBuilder, envConfig, appIdInterceptor, accessTokenAuthenticator, authorizationInterceptor, appAuthAuthenticator, converterFactory));
    }
}
