package fr.galrotec.feature.tickets.payment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.common.TicketingApiEnvConfig;
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAccessTokenAuthenticator;
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAccessTokenInterceptor;
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAppIdInterceptor;
import fr.galrotec.library.tickets.datasource.common.api.TicketsSisAuthorizationAccessTokenInterceptor;
import fr.galrotec.library.tickets.datasource.payment.api.TicketingPaymentWS;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.core.api.CoreApiModule.ConverterFactoryJson")
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TicketingPaymentModule_Companion_ProvideTicketingPaymentWS$tickets_prodReleaseFactory implements Factory<TicketingPaymentWS> {
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider;

  private final Provider<TicketsSisAccessTokenAuthenticator> accessTokenAuthenticatorProvider;

  private final Provider<TicketsSisAccessTokenInterceptor> accessTokenInterceptorProvider;

  private final Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationAccessTokenInterceptorProvider;

  private final Provider<TicketingApiEnvConfig> apiEnvConfigProvider;

  public TicketingPaymentModule_Companion_ProvideTicketingPaymentWS$tickets_prodReleaseFactory(
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider,
      Provider<TicketsSisAccessTokenAuthenticator> accessTokenAuthenticatorProvider,
      Provider<TicketsSisAccessTokenInterceptor> accessTokenInterceptorProvider,
      Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationAccessTokenInterceptorProvider,
      Provider<TicketingApiEnvConfig> apiEnvConfigProvider) {
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.appIdInterceptorProvider = appIdInterceptorProvider;
    this.accessTokenAuthenticatorProvider = accessTokenAuthenticatorProvider;
    this.accessTokenInterceptorProvider = accessTokenInterceptorProvider;
    this.authorizationAccessTokenInterceptorProvider = authorizationAccessTokenInterceptorProvider;
    this.apiEnvConfigProvider = apiEnvConfigProvider;
  }

  @Override
  public TicketingPaymentWS get() {
    return provideTicketingPaymentWS$tickets_prodRelease(okHttpClientBuilderProvider.get(), retrofitBuilderProvider.get(), converterFactoryProvider.get(), appIdInterceptorProvider.get(), accessTokenAuthenticatorProvider.get(), accessTokenInterceptorProvider.get(), authorizationAccessTokenInterceptorProvider.get(), apiEnvConfigProvider.get());
  }

  public static TicketingPaymentModule_Companion_ProvideTicketingPaymentWS$tickets_prodReleaseFactory create(
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<TicketsSisAppIdInterceptor> appIdInterceptorProvider,
      Provider<TicketsSisAccessTokenAuthenticator> accessTokenAuthenticatorProvider,
      Provider<TicketsSisAccessTokenInterceptor> accessTokenInterceptorProvider,
      Provider<TicketsSisAuthorizationAccessTokenInterceptor> authorizationAccessTokenInterceptorProvider,
      Provider<TicketingApiEnvConfig> apiEnvConfigProvider) {
    return new TicketingPaymentModule_Companion_ProvideTicketingPaymentWS$tickets_prodReleaseFactory(okHttpClientBuilderProvider, retrofitBuilderProvider, converterFactoryProvider, appIdInterceptorProvider, accessTokenAuthenticatorProvider, accessTokenInterceptorProvider, authorizationAccessTokenInterceptorProvider, apiEnvConfigProvider);
  }

  public static TicketingPaymentWS provideTicketingPaymentWS$tickets_prodRelease(
      OkHttpClient.Builder okHttpClientBuilder, Retrofit.Builder retrofitBuilder,
      Converter.Factory converterFactory, TicketsSisAppIdInterceptor appIdInterceptor,
      TicketsSisAccessTokenAuthenticator accessTokenAuthenticator,
      TicketsSisAccessTokenInterceptor accessTokenInterceptor,
      TicketsSisAuthorizationAccessTokenInterceptor authorizationAccessTokenInterceptor,
      TicketingApiEnvConfig apiEnvConfig) {
    return Preconditions.checkNotNullFromProvides(TicketingPaymentModule.Companion.provideTicketingPaymentWS$tickets_prodRelease(okHttpClientBuilder, retrofitBuilder, converterFactory, appIdInterceptor, accessTokenAuthenticator, accessTokenInterceptor, authorizationAccessTokenInterceptor, apiEnvConfig));
  }
}
