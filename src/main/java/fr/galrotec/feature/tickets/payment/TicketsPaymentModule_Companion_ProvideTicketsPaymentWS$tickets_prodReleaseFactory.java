/*
 * Provides the TicketsPaymentWS service for injection. It holds eight providers: an OkHttp client
 * builder, a Retrofit builder, a converter factory, three interceptors, an access-token
 * authenticator and an environment config. On each get(), every provider is resolved and the
 * results go through the static provide method to TicketsPaymentModule.Companion, which builds the
 * service. A null result is rejected. No scope is recorded, so each get() yields a new service
 * unless the enclosing component caches it.
 */
package fr.galrotec.feature.tickets.payment;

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
import fr.galrotec.library.tickets.datasource.payment.api.TicketsPaymentWS;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * One qualifier from CoreApiModule is recorded for this binding's dependencies, so the bindings
 * found must carry that qualifier for the graph to resolve.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.core.api.CoreApiModule.ConverterFactoryKotlinJson")
@DaggerGenerated
public final class TicketsPaymentModule_Companion_ProvideTicketsPaymentWS$tickets_prodReleaseFactory implements Factory<TicketsPaymentWS> {
  /**
   * All eight dependencies are kept as providers and resolved only inside get(), so building this
   * factory triggers no network-client setup.
   */
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider;

  private final Provider<TicketsSisAccessTokenAuthenticator> accessTokenAuthenticatorProvider;

  /**
   * This interceptor and the authorization access-token interceptor below are distinct types, each
   * with its own provider and its own argument.
   */
  private final Provider<TicketsSisAccessTokenInterceptor> accessTokenInterceptorProvider;

  private final Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationAccessTokenInterceptorProvider;

  /**
   * The environment config is resolved at each get(), together with the other seven providers.
   */
  private final Provider<TicketsApiEnvConfig> envConfigProvider;

  private TicketsPaymentModule_Companion_ProvideTicketsPaymentWS$tickets_prodReleaseFactory(
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider,
      Provider<TicketsSisAccessTokenAuthenticator> accessTokenAuthenticatorProvider,
      Provider<TicketsSisAccessTokenInterceptor> accessTokenInterceptorProvider,
      Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationAccessTokenInterceptorProvider,
      Provider<TicketsApiEnvConfig> envConfigProvider) {
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.appIdInterceptorProvider = appIdInterceptorProvider;
    this.accessTokenAuthenticatorProvider = accessTokenAuthenticatorProvider;
    this.accessTokenInterceptorProvider = accessTokenInterceptorProvider;
    this.authorizationAccessTokenInterceptorProvider = authorizationAccessTokenInterceptorProvider;
    this.envConfigProvider = envConfigProvider;
  }

  @Override
  public TicketsPaymentWS get() {
    // Providers are called left to right in parameter order. All eight parameter types differ, so
    // passing two arguments in the wrong positions fails at compile time instead of wiring the
    // wrong object.
    return provideTicketsPaymentWS$tickets_prodRelease(okHttpClientBuilderProvider.get(), retrofitBuilderProvider.get(), converterFactoryProvider.get(), appIdInterceptorProvider.get(), accessTokenAuthenticatorProvider.get(), accessTokenInterceptorProvider.get(), authorizationAccessTokenInterceptorProvider.get(), envConfigProvider.get());
  }

  /**
   * Only stores the eight providers. Nothing is resolved until get() runs, so a failing dependency
   * surfaces at first use, not here.
   */
  public static TicketsPaymentModule_Companion_ProvideTicketsPaymentWS$tickets_prodReleaseFactory create(
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider,
      Provider<TicketsSisAccessTokenAuthenticator> accessTokenAuthenticatorProvider,
      Provider<TicketsSisAccessTokenInterceptor> accessTokenInterceptorProvider,
      Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationAccessTokenInterceptorProvider,
      Provider<TicketsApiEnvConfig> envConfigProvider) {
    return new TicketsPaymentModule_Companion_ProvideTicketsPaymentWS$tickets_prodReleaseFactory(okHttpClientBuilderProvider, retrofitBuilderProvider, converterFactoryProvider, appIdInterceptorProvider, accessTokenAuthenticatorProvider, accessTokenInterceptorProvider, authorizationAccessTokenInterceptorProvider, envConfigProvider);
  }

  public static TicketsPaymentWS provideTicketsPaymentWS$tickets_prodRelease(OkHttpClient.Builder okHttpClientBuilder,
      Retrofit.Builder retrofitBuilder, Converter.Factory converterFactory,
      TicketsSisAppIdInterceptor appIdInterceptor,
      TicketsSisAccessTokenAuthenticator accessTokenAuthenticator,
      TicketsSisAccessTokenInterceptor accessTokenInterceptor,
      TicketsSisAuthorizationAccessTokenInterceptor authorizationAccessTokenInterceptor,
      TicketsApiEnvConfig envConfig) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of this method never receive null.
    return Preconditions.checkNotNullFromProvides(TicketsPaymentModule.Companion.provideTicketsPaymentWS$tickets_prodRelease(okHttpClientBuilder, retrofitBuilder, converterFactory, appIdInterceptor, accessTokenAuthenticator, accessTokenInterceptor, authorizationAccessTokenInterceptor, envConfig));
  }
}
