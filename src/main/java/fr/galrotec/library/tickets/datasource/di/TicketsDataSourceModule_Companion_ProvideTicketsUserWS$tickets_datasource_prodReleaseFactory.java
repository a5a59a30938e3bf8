/*
 * Builds the account web-service client for the tickets data source. Seven providers are stored at
 * construction. get() resolves each of them in turn and passes the resulting builders, converter,
 * environment config, interceptors and authenticator to the companion provider method of
 * TicketsDataSourceModule. The static create and provide methods offer the same wiring, either
 * from providers or from objects already built. The factory keeps no instance, so each get()
 * returns whatever the module method produces for that call, after a non-null check.
 */
package fr.galrotec.library.tickets.datasource.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.account.api.TicketsAccountClientInterceptor;
import fr.galrotec.library.tickets.datasource.account.api.TicketsAccountUserWS;
import fr.galrotec.library.tickets.datasource.account.api.TicketsIdfmConnectAccessTokenAuthenticator;
import fr.galrotec.library.tickets.datasource.account.api.TicketsIdfmConnectAccessTokenInterceptor;
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Empty scope metadata marks the binding as unscoped, so nothing here keeps the built client
 * between calls. The qualifier metadata names the one qualified binding among the dependencies,
 * and that dependency must be supplied under that qualifier.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.core.api.CoreApiModule.ConverterFactoryJson")
@DaggerGenerated
public final class TicketsDataSourceModule_Companion_ProvideTicketsUserWS$tickets_datasource_prodReleaseFactory implements Factory<TicketsAccountUserWS> {
  /**
   * This holds a Provider rather than a builder, so the OkHttp builder is fetched only when get()
   * runs, not when the factory is made.
   */
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<TicketsApiEnvConfig> ticketsApiEnvConfigProvider;

  private final Provider<TicketsAccountClientInterceptor> accountClientInterceptorProvider;

  private final Provider<TicketsIdfmConnectAccessTokenInterceptor> accessTokenInterceptorProvider;

  private final Provider<TicketsIdfmConnectAccessTokenAuthenticator> accessTokenAuthenticatorProvider;

  /**
   * The providers are only stored here and none is called, so constructing the factory sets up no
   * HTTP client. A null provider fails later, in get(), not here.
   */
  public TicketsDataSourceModule_Companion_ProvideTicketsUserWS$tickets_datasource_prodReleaseFactory(
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<TicketsApiEnvConfig> ticketsApiEnvConfigProvider,
      Provider<TicketsAccountClientInterceptor> accountClientInterceptorProvider,
      Provider<TicketsIdfmConnectAccessTokenInterceptor> accessTokenInterceptorProvider,
      Provider<TicketsIdfmConnectAccessTokenAuthenticator> accessTokenAuthenticatorProvider) {
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.ticketsApiEnvConfigProvider = ticketsApiEnvConfigProvider;
    this.accountClientInterceptorProvider = accountClientInterceptorProvider;
    this.accessTokenInterceptorProvider = accessTokenInterceptorProvider;
    this.accessTokenAuthenticatorProvider = accessTokenAuthenticatorProvider;
  }

  @Override
  public TicketsAccountUserWS get() {
    // Java evaluates arguments left to right, so the providers are resolved in field order before
    // the module method runs. If any provider throws, the module method is never reached.
    return provideTicketsUserWS$tickets_datasource_prodRelease(okHttpClientBuilderProvider.get(), retrofitBuilderProvider.get(), converterFactoryProvider.get(), ticketsApiEnvConfigProvider.get(), accountClientInterceptorProvider.get(), accessTokenInterceptorProvider.get(), accessTokenAuthenticatorProvider.get());
  }

  /**
   * This static entry point does the same as the constructor and is used when factories are wired
   * together by providers.
   */
  public static TicketsDataSourceModule_Companion_ProvideTicketsUserWS$tickets_datasource_prodReleaseFactory create(
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<TicketsApiEnvConfig> ticketsApiEnvConfigProvider,
      Provider<TicketsAccountClientInterceptor> accountClientInterceptorProvider,
      Provider<TicketsIdfmConnectAccessTokenInterceptor> accessTokenInterceptorProvider,
      Provider<TicketsIdfmConnectAccessTokenAuthenticator> accessTokenAuthenticatorProvider) {
    return new TicketsDataSourceModule_Companion_ProvideTicketsUserWS$tickets_datasource_prodReleaseFactory(okHttpClientBuilderProvider, retrofitBuilderProvider, converterFactoryProvider, ticketsApiEnvConfigProvider, accountClientInterceptorProvider, accessTokenInterceptorProvider, accessTokenAuthenticatorProvider);
  }

  /**
   * This calls the module method directly with dependencies already resolved.
   * checkNotNullFromProvides turns a null return into a NullPointerException, so a caller never
   * receives a null client.
   */
  public static TicketsAccountUserWS provideTicketsUserWS$tickets_datasource_prodRelease(
      OkHttpClient.Builder okHttpClientBuilder, Retrofit.Builder retrofitBuilder,
      Converter.Factory converterFactory,
      TicketsApiEnvConfig ticketsApiEnvConfig,
      TicketsAccountClientInterceptor accountClientInterceptor,
      TicketsIdfmConnectAccessTokenInterceptor accessTokenInterceptor,
      TicketsIdfmConnectAccessTokenAuthenticator accessTokenAuthenticator) {
    return Preconditions.checkNotNullFromProvides(TicketsDataSourceModule.Companion.provideTicketsUserWS$tickets_datasource_prodRelease(okHttpClientBuilder, retrofitBuilder, converterFactory, ticketsApiEnvConfig, accountClientInterceptor, accessTokenInterceptor, accessTokenAuthenticator));
  }
}
