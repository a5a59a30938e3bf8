/*
 * Dagger factory that produces the Retrofit API for user consent. It holds the module together
 * with one provider for each dependency: the Retrofit builder, environment config, app-id
 * interceptor, the tickets access-token authenticator and authorization interceptor, app-auth
 * authenticator and converter factory. get() resolves them and passes them to the static provide
 * method, which calls the module and rejects a null result. The factory keeps no further state, so
 * how the client is assembled is decided only by the module.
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
import fr.galrotec.library.tickets.datasource.nlp.api.TicketsNlpUserConsentApi;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Unscoped binding; the IdfmAppAuth and ConverterFactoryKotlinJson qualifiers are listed for
 * Dagger's processing.
 */
@ScopeMetadata
@QualifierMetadata({
    "fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth",
    "fr.galrotec.library.core.api.CoreApiModule.ConverterFactoryKotlinJson"
})
@DaggerGenerated
public final class TicketsNlpModule_ProvideNlpUserConsentApiFactory implements Factory<TicketsNlpUserConsentApi> {
  // Receiver for the module's instance provide method; a null module would make the static provide
  // method throw.
  private final TicketsNlpModule module;

  // Resolution of this and every following provider is deferred to get().
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<TicketsApiEnvConfig> apiEnvConfigProvider;

  private final Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider;

  private final Provider<TicketsSisAccessTokenAuthenticator> accessTokenAuthenticatorProvider;

  private final Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationInterceptorProvider;

  private final Provider<AppAuthAuthenticator> appAuthAuthenticatorProvider;

  // Converter factory carrying the ConverterFactoryKotlinJson qualifier.
  private final Provider<Converter.Factory> converterFactoryProvider;

  private TicketsNlpModule_ProvideNlpUserConsentApiFactory(TicketsNlpModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<TicketsApiEnvConfig> apiEnvConfigProvider,
      Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider,
      Provider<TicketsSisAccessTokenAuthenticator> accessTokenAuthenticatorProvider,
      Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationInterceptorProvider,
      Provider<AppAuthAuthenticator> appAuthAuthenticatorProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.apiEnvConfigProvider = apiEnvConfigProvider;
    this.appIdInterceptorProvider = appIdInterceptorProvider;
    this.accessTokenAuthenticatorProvider = accessTokenAuthenticatorProvider;
    this.authorizationInterceptorProvider = authorizationInterceptorProvider;
    this.appAuthAuthenticatorProvider = appAuthAuthenticatorProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public TicketsNlpUserConsentApi get() {
    // Resolves all seven providers in argument order on each call and builds a new API through the
    // module; this factory does no caching itself.
    return provideNlpUserConsentApi(module, retrofitBuilderProvider.get(), apiEnvConfigProvider.get(), appIdInterceptorProvider.get(), accessTokenAuthenticatorProvider.get(), authorizationInterceptorProvider.get(), appAuthAuthenticatorProvider.get(), converterFactoryProvider.get());
  }

  // Creates the factory by storing the module and providers; no dependency is resolved here.
  public static TicketsNlpModule_ProvideNlpUserConsentApiFactory create(TicketsNlpModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<TicketsApiEnvConfig> apiEnvConfigProvider,
      Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider,
      Provider<TicketsSisAccessTokenAuthenticator> accessTokenAuthenticatorProvider,
      Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationInterceptorProvider,
      Provider<AppAuthAuthenticator> appAuthAuthenticatorProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new TicketsNlpModule_ProvideNlpUserConsentApiFactory(module, retrofitBuilderProvider, apiEnvConfigProvider, appIdInterceptorProvider, accessTokenAuthenticatorProvider, authorizationInterceptorProvider, appAuthAuthenticatorProvider, converterFactoryProvider);
  }

  // Usable with already-resolved dependencies; the module's return value is checked, and null
  // makes checkNotNullFromProvides throw.
  public static TicketsNlpUserConsentApi provideNlpUserConsentApi(TicketsNlpModule instance,
      Retrofit.Builder retrofitBuilder, TicketsApiEnvConfig apiEnvConfig,
      TicketsSisAppIdInterceptor appIdInterceptor,
      TicketsSisAccessTokenAuthenticator accessTokenAuthenticator,
      TicketsSisAuthorizationAccessTokenInterceptor authorizationInterceptor,
      AppAuthAuthenticator appAuthAuthenticator, Converter.Factory converterFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideNlpUserConsentApi(retrofitBuilder, apiEnvConfig, appIdInterceptor, accessTokenAuthenticator, authorizationInterceptor, appAuthAuthenticator, converterFactory));
  }
}
