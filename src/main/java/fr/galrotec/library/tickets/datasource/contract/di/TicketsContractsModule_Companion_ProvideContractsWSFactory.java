/*
 * Dagger factory that produces the TicketsContractsApi. It hands an OkHttp builder, a Retrofit
 * builder, a converter factory, the environment config and four SIS interceptor or authenticator
 * objects to TicketsContractsModule.Companion.provideContractsWS. create stores eight providers,
 * and every get call pulls a value from each of them and delegates to the static
 * provideContractsWS. That method rejects a null result. Generated code can also call it directly
 * with objects it already holds.
 */
package fr.galrotec.library.tickets.datasource.contract.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.account.TicketsSisAuthorizationAccessTokenInterceptor;
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig;
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAccessTokenAuthenticator;
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAccessTokenInterceptor;
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAppIdInterceptor;
import fr.galrotec.library.tickets.datasource.contract.api.TicketsContractsApi;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The qualifier metadata records that one dependency here is requested under the core module's
 * ConverterFactoryKotlinJson qualifier, so an unqualified converter factory is not the one
 * injected.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.core.api.CoreApiModule.ConverterFactoryKotlinJson")
@DaggerGenerated
public final class TicketsContractsModule_Companion_ProvideContractsWSFactory implements Factory<TicketsContractsApi> {
    /**
     * One provider per parameter of provideContractsWS. The fields are listed alphabetically, but
     * the constructor and create take them in the module method's parameter order.
     */
    private final Provider<Converter.Factory> converterFactoryProvider;
    private final Provider<TicketsApiEnvConfig> envConfigProvider;
    private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;
    private final Provider<TicketsSisAccessTokenAuthenticator> ticketsSisAccessTokenAuthenticatorProvider;
    private final Provider<TicketsSisAccessTokenInterceptor> ticketsSisAccessTokenInterceptorProvider;
    private final Provider<TicketsSisAppIdInterceptor> ticketsSisAppIdInterceptorProvider;
    private final Provider<TicketsSisAuthorizationAccessTokenInterceptor> ticketsSisAuthorizationAccessTokenInterceptorProvider;
    private final Provider<Retrofit.Builder> webServiceBuilderProvider;

    /**
     * provider through provider8 map, in order, to the OkHttp builder, the Retrofit builder, the
     * converter factory, the env config, the app-id interceptor, the access-token interceptor, the
     * authenticator and the authorization interceptor. Their generic types all differ, so passing
     * them in the wrong order fails at compile time, not at run time.
     */
    private TicketsContractsModule_Companion_ProvideContractsWSFactory(Provider<OkHttpClient.Builder> provider, Provider<Retrofit.Builder> provider2, Provider<Converter.Factory> provider3, Provider<TicketsApiEnvConfig> provider4, Provider<TicketsSisAppIdInterceptor> provider5, Provider<TicketsSisAccessTokenInterceptor> provider6, Provider<TicketsSisAccessTokenAuthenticator> provider7, Provider<TicketsSisAuthorizationAccessTokenInterceptor> provider8) {
        this.okHttpClientBuilderProvider = provider;
        this.webServiceBuilderProvider = provider2;
        this.converterFactoryProvider = provider3;
        this.envConfigProvider = provider4;
        this.ticketsSisAppIdInterceptorProvider = provider5;
        this.ticketsSisAccessTokenInterceptorProvider = provider6;
        this.ticketsSisAccessTokenAuthenticatorProvider = provider7;
        this.ticketsSisAuthorizationAccessTokenInterceptorProvider = provider8;
    }

    public static TicketsContractsModule_Companion_ProvideContractsWSFactory create(Provider<OkHttpClient.Builder> provider, Provider<Retrofit.Builder> provider2, Provider<Converter.Factory> provider3, Provider<TicketsApiEnvConfig> provider4, Provider<TicketsSisAppIdInterceptor> provider5, Provider<TicketsSisAccessTokenInterceptor> provider6, Provider<TicketsSisAccessTokenAuthenticator> provider7, Provider<TicketsSisAuthorizationAccessTokenInterceptor> provider8) {
        return new TicketsContractsModule_Companion_ProvideContractsWSFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * Static entry point shared by get and by any generated code that already holds the eight
     * objects; it adds nothing beyond the null check.
     */
    public static TicketsContractsApi provideContractsWS(OkHttpClient.Builder builder, Retrofit.Builder builder2, Converter.Factory factory, TicketsApiEnvConfig ticketsApiEnvConfig, TicketsSisAppIdInterceptor ticketsSisAppIdInterceptor, TicketsSisAccessTokenInterceptor ticketsSisAccessTokenInterceptor, TicketsSisAccessTokenAuthenticator ticketsSisAccessTokenAuthenticator, TicketsSisAuthorizationAccessTokenInterceptor ticketsSisAuthorizationAccessTokenInterceptor) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, because this binding is not marked nullable.
        return Preconditions.checkNotNullFromProvides(TicketsContractsModule.Companion.provideContractsWS(builder, builder2, factory, ticketsApiEnvConfig, ticketsSisAppIdInterceptor, ticketsSisAccessTokenInterceptor, ticketsSisAccessTokenAuthenticator, ticketsSisAuthorizationAccessTokenInterceptor));
    }

    @Override
    public TicketsContractsApi get() {
        // Resolves every provider in parameter order on each call and builds a new API from
        // whatever they return at that moment.
        return provideContractsWS(this.okHttpClientBuilderProvider.get(), this.webServiceBuilderProvider.get(), this.converterFactoryProvider.get(), this.envConfigProvider.get(), this.ticketsSisAppIdInterceptorProvider.get(), this.ticketsSisAccessTokenInterceptorProvider.get(), this.ticketsSisAccessTokenAuthenticatorProvider.get(), this.ticketsSisAuthorizationAccessTokenInterceptorProvider.get());
    }
}
