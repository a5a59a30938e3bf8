/*
 * Builds the TicketsCustomerServiceWS binding for Dagger by delegating to
 * TicketsCsModule.Companion.provideCustomerServiceWS. The factory stores six providers when it is
 * created. Each get() pulls one value from every provider and passes them to the static provide
 * method, which rejects a null result. The metadata lists the IdfmAppAuth qualifier used among its
 * dependencies, and its empty scope means this factory does not cache the service itself.
 */
package fr.galrotec.feature.tickets.customerservice;

import com.calvevel.account.network.bearer.AppAuthAuthenticator;
import com.calvevel.account.network.bearer.AppAuthBearerInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig;
import fr.galrotec.library.tickets.datasource.customerservice.api.TicketsCustomerServiceClientInterceptor;
import fr.galrotec.library.tickets.datasource.customerservice.api.TicketsCustomerServiceWS;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class TicketsCsModule_Companion_ProvideCustomerServiceWSFactory implements Factory<TicketsCustomerServiceWS> {
  /**
   * Providers are held instead of values so that each dependency is resolved only when get() runs,
   * under whatever scoping the component gives it.
   */
  private final Provider<OkHttpClient.Builder> httpClientBuilderProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<TicketsApiEnvConfig> envConfigProvider;

  private final Provider<TicketsCustomerServiceClientInterceptor> clientInterceptorProvider;

  private final Provider<AppAuthAuthenticator> authenticatorProvider;

  private final Provider<AppAuthBearerInterceptor> bearerInterceptorProvider;

  /**
   * Private, so instances come only from create(), which receives the component's providers.
   */
  private TicketsCsModule_Companion_ProvideCustomerServiceWSFactory(
      Provider<OkHttpClient.Builder> httpClientBuilderProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<TicketsApiEnvConfig> envConfigProvider,
      Provider<TicketsCustomerServiceClientInterceptor> clientInterceptorProvider,
      Provider<AppAuthAuthenticator> authenticatorProvider,
      Provider<AppAuthBearerInterceptor> bearerInterceptorProvider) {
    this.httpClientBuilderProvider = httpClientBuilderProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.envConfigProvider = envConfigProvider;
    this.clientInterceptorProvider = clientInterceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.bearerInterceptorProvider = bearerInterceptorProvider;
  }

  @Override
  public TicketsCustomerServiceWS get() {
    // Resolves all six dependencies on every call and builds a new service through the module each
    // time. Nothing is cached here.
    return provideCustomerServiceWS(httpClientBuilderProvider.get(), retrofitBuilderProvider.get(), envConfigProvider.get(), clientInterceptorProvider.get(), authenticatorProvider.get(), bearerInterceptorProvider.get());
  }

  /**
   * Static entry point the component uses to wire this factory to its providers.
   */
  public static TicketsCsModule_Companion_ProvideCustomerServiceWSFactory create(
      Provider<OkHttpClient.Builder> httpClientBuilderProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<TicketsApiEnvConfig> envConfigProvider,
      Provider<TicketsCustomerServiceClientInterceptor> clientInterceptorProvider,
      Provider<AppAuthAuthenticator> authenticatorProvider,
      Provider<AppAuthBearerInterceptor> bearerInterceptorProvider) {
    return new TicketsCsModule_Companion_ProvideCustomerServiceWSFactory(httpClientBuilderProvider, retrofitBuilderProvider, envConfigProvider, clientInterceptorProvider, authenticatorProvider, bearerInterceptorProvider);
  }

  /**
   * Lets a caller build the service directly from values, without providers.
   * checkNotNullFromProvides throws a NullPointerException if the module method returns null, so a
   * null service never enters the graph.
   */
  public static TicketsCustomerServiceWS provideCustomerServiceWS(
      OkHttpClient.Builder httpClientBuilder, Retrofit.Builder retrofitBuilder,
      TicketsApiEnvConfig envConfig,
      TicketsCustomerServiceClientInterceptor clientInterceptor,
      AppAuthAuthenticator authenticator, AppAuthBearerInterceptor bearerInterceptor) {
    return Preconditions.checkNotNullFromProvides(TicketsCsModule.Companion.provideCustomerServiceWS(httpClientBuilder, retrofitBuilder, envConfig, clientInterceptor, authenticator, bearerInterceptor));
  }
}
