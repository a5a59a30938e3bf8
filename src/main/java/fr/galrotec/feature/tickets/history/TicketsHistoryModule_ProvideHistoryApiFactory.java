/*
 * Supplies TicketsHistoryApi instances by gathering seven dependencies from providers and handing
 * them to TicketsHistoryModule.INSTANCE.provideHistoryApi. Callers obtain the factory through
 * create; then each get resolves every provider at call time and forwards the values, in a fixed
 * order, to the static provideHistoryApi, which rejects a null result. The factory holds only its
 * providers and never a built instance, so any reuse of the API object depends on how the
 * dependency graph wraps this factory.
 */
package fr.galrotec.feature.tickets.history;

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
import fr.galrotec.library.tickets.datasource.history.api.TicketsHistoryApi;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Empty scope metadata marks the binding as unscoped, and the qualifier entry records that one of
 * the inputs is requested under the ConverterFactoryKotlinJson qualifier.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.core.api.CoreApiModule.ConverterFactoryKotlinJson")
@DaggerGenerated
public final class TicketsHistoryModule_ProvideHistoryApiFactory implements Factory<TicketsHistoryApi> {
  /**
   * Each provider field is read only inside get, so values are fetched lazily on every call rather
   * than at construction.
   */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<TicketsApiEnvConfig> configProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider;

  private final Provider<TicketsSisAccessTokenInterceptor> accessTokenInterceptorProvider;

  private final Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationInterceptorProvider;

  private final Provider<TicketsSisAccessTokenAuthenticator> authenticatorProvider;

  /**
   * Private so that instances come only from create; it stores the providers without calling any
   * of them.
   */
  private TicketsHistoryModule_ProvideHistoryApiFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<TicketsApiEnvConfig> configProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider,
      Provider<TicketsSisAccessTokenInterceptor> accessTokenInterceptorProvider,
      Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationInterceptorProvider,
      Provider<TicketsSisAccessTokenAuthenticator> authenticatorProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.configProvider = configProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.appIdInterceptorProvider = appIdInterceptorProvider;
    this.accessTokenInterceptorProvider = accessTokenInterceptorProvider;
    this.authorizationInterceptorProvider = authorizationInterceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public TicketsHistoryApi get() {
    // Calls every provider once per invocation, in parameter order, so each get can build a new
    // API object from the current dependency values.
    return provideHistoryApi(retrofitBuilderProvider.get(), configProvider.get(), converterFactoryProvider.get(), appIdInterceptorProvider.get(), accessTokenInterceptorProvider.get(), authorizationInterceptorProvider.get(), authenticatorProvider.get());
  }

  public static TicketsHistoryModule_ProvideHistoryApiFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<TicketsApiEnvConfig> configProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider,
      Provider<TicketsSisAccessTokenInterceptor> accessTokenInterceptorProvider,
      Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationInterceptorProvider,
      Provider<TicketsSisAccessTokenAuthenticator> authenticatorProvider) {
    return new TicketsHistoryModule_ProvideHistoryApiFactory(retrofitBuilderProvider, configProvider, converterFactoryProvider, appIdInterceptorProvider, accessTokenInterceptorProvider, authorizationInterceptorProvider, authenticatorProvider);
  }

  /**
   * Static entry point that needs no factory instance, for example when the graph calls the module
   * directly with values it has already resolved.
   */
  public static TicketsHistoryApi provideHistoryApi(Retrofit.Builder retrofitBuilder,
      TicketsApiEnvConfig config, Converter.Factory converterFactory,
      TicketsSisAppIdInterceptor appIdInterceptor,
      TicketsSisAccessTokenInterceptor accessTokenInterceptor,
      TicketsSisAuthorizationAccessTokenInterceptor authorizationInterceptor,
      TicketsSisAccessTokenAuthenticator authenticator) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers of get never receive a null API.
    return Preconditions.checkNotNullFromProvides(TicketsHistoryModule.INSTANCE.provideHistoryApi(retrofitBuilder, config, converterFactory, appIdInterceptor, accessTokenInterceptor, authorizationInterceptor, authenticator));
  }
}
