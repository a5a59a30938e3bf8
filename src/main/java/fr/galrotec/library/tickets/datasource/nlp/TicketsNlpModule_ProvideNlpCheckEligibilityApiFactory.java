/*
 * Dagger factory that produces the Retrofit API for the eligibility check. It keeps the module
 * instance plus one provider per dependency. get() resolves each provider and passes the values to
 * the static provide method, which calls the module's own provide method and rejects a null
 * result. How the builder, environment config, interceptors, authenticators and converter factory
 * are combined into a client is decided in the module, not here.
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
import fr.galrotec.library.tickets.datasource.nlp.api.TicketsNlpCheckEligibilityApi;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Unscoped binding; the qualifier metadata lists IdfmAppAuth and ConverterFactoryKotlinJson, the
 * qualifiers seen by this binding or its dependencies.
 */
@ScopeMetadata
@QualifierMetadata({
    "fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth",
    "fr.galrotec.library.core.api.CoreApiModule.ConverterFactoryKotlinJson"
})
@DaggerGenerated
public final class TicketsNlpModule_ProvideNlpCheckEligibilityApiFactory implements Factory<TicketsNlpCheckEligibilityApi> {
  // The module's non-static provide method builds the API, so this instance must be non-null or
  // the static method fails with a NullPointerException.
  private final TicketsNlpModule module;

  // Each provider is resolved only when get() runs, so construction of the builder and its
  // collaborators is deferred until the API is requested.
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<TicketsApiEnvConfig> apiEnvConfigProvider;

  private final Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider;

  private final Provider<TicketsSisAccessTokenAuthenticator> accessTokenAuthenticatorProvider;

  private final Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationInterceptorProvider;

  private final Provider<AppAuthAuthenticator> appAuthAuthenticatorProvider;

  // The converter factory carrying the ConverterFactoryKotlinJson qualifier listed above.
  private final Provider<Converter.Factory> converterFactoryProvider;

  private TicketsNlpModule_ProvideNlpCheckEligibilityApiFactory(TicketsNlpModule module,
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
  public TicketsNlpCheckEligibilityApi get() {
    // All seven providers are resolved in argument order on each call. Nothing is cached, so any
    // reuse of the API instance comes from the component, not from this factory.
    return provideNlpCheckEligibilityApi(module, retrofitBuilderProvider.get(), apiEnvConfigProvider.get(), appIdInterceptorProvider.get(), accessTokenAuthenticatorProvider.get(), authorizationInterceptorProvider.get(), appAuthAuthenticatorProvider.get(), converterFactoryProvider.get());
  }

  // Only stores the module and the providers; none of them is resolved here.
  public static TicketsNlpModule_ProvideNlpCheckEligibilityApiFactory create(TicketsNlpModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<TicketsApiEnvConfig> apiEnvConfigProvider,
      Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider,
      Provider<TicketsSisAccessTokenAuthenticator> accessTokenAuthenticatorProvider,
      Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationInterceptorProvider,
      Provider<AppAuthAuthenticator> appAuthAuthenticatorProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new TicketsNlpModule_ProvideNlpCheckEligibilityApiFactory(module, retrofitBuilderProvider, apiEnvConfigProvider, appIdInterceptorProvider, accessTokenAuthenticatorProvider, authorizationInterceptorProvider, appAuthAuthenticatorProvider, converterFactoryProvider);
  }

  // Can be called directly with already-resolved values. The module's result must be non-null or
  // checkNotNullFromProvides throws.
  public static TicketsNlpCheckEligibilityApi provideNlpCheckEligibilityApi(
      TicketsNlpModule instance, Retrofit.Builder retrofitBuilder, TicketsApiEnvConfig apiEnvConfig,
      TicketsSisAppIdInterceptor appIdInterceptor,
      TicketsSisAccessTokenAuthenticator accessTokenAuthenticator,
      TicketsSisAuthorizationAccessTokenInterceptor authorizationInterceptor,
      AppAuthAuthenticator appAuthAuthenticator, Converter.Factory converterFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideNlpCheckEligibilityApi(retrofitBuilder, apiEnvConfig, appIdInterceptor, accessTokenAuthenticator, authorizationInterceptor, appAuthAuthenticator, converterFactory));
  }
}
