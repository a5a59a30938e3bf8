/*
 * Supplies the payment-means API object to dependency injection, with TicketsNlpModule building it
 * from a Retrofit builder, environment config, two interceptors, two authenticators and a
 * converter factory. create() combines the module with seven providers, and each get() resolves
 * every provider and sends the values through the static provideTicketsNlpPaymentMeansApi, which
 * invokes the module and rejects a null result. No instance is retained here, so each get()
 * produces whatever the module returns on a new call.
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
import fr.galrotec.library.tickets.datasource.nlp.api.TicketsNlpPaymentMeansApi;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * No scope is recorded, so the binding is unscoped, and the two listed qualifier annotations
 * belong to dependencies of this binding, so those qualified keys must be bound in the component.
 */
@ScopeMetadata
@QualifierMetadata({"fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth", "fr.galrotec.library.core.api.CoreApiModule.ConverterFactoryKotlinJson"})
@DaggerGenerated
public final class TicketsNlpModule_ProvideTicketsNlpPaymentMeansApiFactory implements Factory<TicketsNlpPaymentMeansApi> {
    // Module instance whose provider method builds the API; it stays the same for the factory's
    // lifetime and is therefore stored directly.
    private final TicketsNlpModule module;

    // Kept as Providers so that no dependency is created until get() is actually called.
    private final Provider<Retrofit.Builder> retrofitBuilderProvider;

    private final Provider<TicketsApiEnvConfig> envConfigProvider;

    private final Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider;

    private final Provider<TicketsSisAccessTokenAuthenticator> accessTokenAuthenticatorProvider;

    private final Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationInterceptorProvider;

    private final Provider<AppAuthAuthenticator> appAuthAuthenticatorProvider;

    private final Provider<Converter.Factory> converterFactoryProvider;

    // Only create() calls this; it copies the references as given and checks none of them.
    private TicketsNlpModule_ProvideTicketsNlpPaymentMeansApiFactory(TicketsNlpModule module,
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
    public TicketsNlpPaymentMeansApi get() {
        // Provider calls happen left to right in the module method's parameter order, and a
        // failure in any of them means the module is never invoked.
        return provideTicketsNlpPaymentMeansApi(module, retrofitBuilderProvider.get(), envConfigProvider.get(), appIdInterceptorProvider.get(), accessTokenAuthenticatorProvider.get(), authorizationInterceptorProvider.get(), appAuthAuthenticatorProvider.get(), converterFactoryProvider.get());
    }

    public static TicketsNlpModule_ProvideTicketsNlpPaymentMeansApiFactory create(
            TicketsNlpModule module, Provider<Retrofit.Builder> retrofitBuilderProvider,
            Provider<TicketsApiEnvConfig> envConfigProvider,
            Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider,
            Provider<TicketsSisAccessTokenAuthenticator> accessTokenAuthenticatorProvider,
            Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationInterceptorProvider,
            Provider<AppAuthAuthenticator> appAuthAuthenticatorProvider,
            Provider<Converter.Factory> converterFactoryProvider) {
        return new TicketsNlpModule_ProvideTicketsNlpPaymentMeansApiFactory(module, retrofitBuilderProvider, envConfigProvider, appIdInterceptorProvider, accessTokenAuthenticatorProvider, authorizationInterceptorProvider, appAuthAuthenticatorProvider, converterFactoryProvider);
    }

    // Accepts values that are already resolved, letting callers bypass the Provider wrappers;
    // get() uses the same path.
    public static TicketsNlpPaymentMeansApi provideTicketsNlpPaymentMeansApi(
            TicketsNlpModule instance, Retrofit.Builder retrofitBuilder,
            TicketsApiEnvConfig envConfig, TicketsSisAppIdInterceptor appIdInterceptor,
            TicketsSisAccessTokenAuthenticator accessTokenAuthenticator,
            TicketsSisAuthorizationAccessTokenInterceptor authorizationInterceptor,
            AppAuthAuthenticator appAuthAuthenticator, Converter.Factory converterFactory) {
        // A null result from the module is rejected with a NullPointerException from
        // checkNotNullFromProvides, so injection sites never receive null.
        return Preconditions.checkNotNullFromProvides(instance.provideTicketsNlpPaymentMeansApi(retrofitBuilder, envConfig, appIdInterceptor, accessTokenAuthenticator, authorizationInterceptor, appAuthAuthenticator, converterFactory));
    }
}
