/*
 * Builds the TicketsCustomerServiceRefundWS binding for Dagger by delegating to
 * TicketsCsModule.Companion.provideRefundWS$tickets_prodRelease. Eight providers are stored at
 * creation: the HTTP and Retrofit builders, a converter factory, the environment config, an
 * authenticator, and three interceptors. Each get() resolves all eight and hands them to the
 * static provide method, which refuses a null result. The metadata lists two qualifiers used among
 * the dependencies, and the empty scope means no instance is kept here.
 */
package fr.galrotec.feature.tickets.customerservice;

import com.calvevel.account.network.bearer.AppAuthAuthenticator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.account.TicketsSisAuthorizationAccessTokenInterceptor;
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig;
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAccessTokenInterceptor;
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAppIdInterceptor;
import fr.galrotec.library.tickets.datasource.customerservice.api.TicketsCustomerServiceRefundWS;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Names the two qualifiers this binding's dependencies rely on. Dagger uses them to pick among
 * several bindings of the same type, such as Converter.Factory.
 */
@ScopeMetadata
@QualifierMetadata({
    "fr.galrotec.library.core.api.CoreApiModule.ConverterFactoryKotlinJson",
    "fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth"
})
@DaggerGenerated
public final class TicketsCsModule_Companion_ProvideRefundWS$tickets_prodReleaseFactory implements Factory<TicketsCustomerServiceRefundWS> {
  // Each field is a Provider rather than a value, so dependencies are looked up at get() time and
  // follow the component's own scoping for each one.
  private final Provider<OkHttpClient.Builder> httpClientBuilderProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<TicketsApiEnvConfig> envConfigProvider;

  private final Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider;

  private final Provider<AppAuthAuthenticator> authenticatorProvider;

  private final Provider<TicketsSisAccessTokenInterceptor> accessTokenInterceptorProvider;

  private final Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationAccessTokenInterceptorProvider;

  // Private, so the only way to obtain a factory is create(), which takes providers in the same
  // order as these fields.
  private TicketsCsModule_Companion_ProvideRefundWS$tickets_prodReleaseFactory(
      Provider<OkHttpClient.Builder> httpClientBuilderProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<TicketsApiEnvConfig> envConfigProvider,
      Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider,
      Provider<AppAuthAuthenticator> authenticatorProvider,
      Provider<TicketsSisAccessTokenInterceptor> accessTokenInterceptorProvider,
      Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationAccessTokenInterceptorProvider) {
    this.httpClientBuilderProvider = httpClientBuilderProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.envConfigProvider = envConfigProvider;
    this.appIdInterceptorProvider = appIdInterceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.accessTokenInterceptorProvider = accessTokenInterceptorProvider;
    this.authorizationAccessTokenInterceptorProvider = authorizationAccessTokenInterceptorProvider;
  }

  @Override
  public TicketsCustomerServiceRefundWS get() {
    // Calls every provider once per get(), in the parameter order of the static provide method. A
    // new refund service is built on each call.
    return provideRefundWS$tickets_prodRelease(httpClientBuilderProvider.get(), retrofitBuilderProvider.get(), converterFactoryProvider.get(), envConfigProvider.get(), appIdInterceptorProvider.get(), authenticatorProvider.get(), accessTokenInterceptorProvider.get(), authorizationAccessTokenInterceptorProvider.get());
  }

  // Static constructor the component calls once to bind this factory to its providers.
  public static TicketsCsModule_Companion_ProvideRefundWS$tickets_prodReleaseFactory create(
      Provider<OkHttpClient.Builder> httpClientBuilderProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<TicketsApiEnvConfig> envConfigProvider,
      Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider,
      Provider<AppAuthAuthenticator> authenticatorProvider,
      Provider<TicketsSisAccessTokenInterceptor> accessTokenInterceptorProvider,
      Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationAccessTokenInterceptorProvider) {
    return new TicketsCsModule_Companion_ProvideRefundWS$tickets_prodReleaseFactory(httpClientBuilderProvider, retrofitBuilderProvider, converterFactoryProvider, envConfigProvider, appIdInterceptorProvider, authenticatorProvider, accessTokenInterceptorProvider, authorizationAccessTokenInterceptorProvider);
  }

  // Builds the service straight from resolved values, for callers that hold them already. The
  // three interceptors and the authenticator are passed separately, so the module method decides
  // how each one is attached to the client.
  public static TicketsCustomerServiceRefundWS provideRefundWS$tickets_prodRelease(
      OkHttpClient.Builder httpClientBuilder, Retrofit.Builder retrofitBuilder,
      Converter.Factory converterFactory, TicketsApiEnvConfig envConfig,
      TicketsSisAppIdInterceptor appIdInterceptor, AppAuthAuthenticator authenticator,
      TicketsSisAccessTokenInterceptor accessTokenInterceptor,
      TicketsSisAuthorizationAccessTokenInterceptor authorizationAccessTokenInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a missing refund service fails here and not later at its first use.
    return Preconditions.checkNotNullFromProvides(TicketsCsModule.Companion.provideRefundWS$tickets_prodRelease(httpClientBuilder, retrofitBuilder, converterFactory, envConfig, appIdInterceptor, authenticator, accessTokenInterceptor, authorizationAccessTokenInterceptor));
  }
}
