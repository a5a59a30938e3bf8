/*
 * Assembles the OpenIdApi by calling provideOpenIdApi on IdfmConnectModule.Companion with six
 * inputs: the AppAuthConfig, the OkHttp and Retrofit builders, a Converter.Factory, the bearer
 * interceptor and the OpenIdAuthenticator from OpenIdAuthenticator_Factory. The OpenIdNetwork
 * factory consumes the result, and the user repository factory depends on that network, so this is
 * the lowest network layer in the chain. create only stores the providers; no work happens until
 * get runs.
 */
package fr.galrotec.library.idfmconnect.di;

import com.calvevel.account.config.AppAuthConfig;
import com.calvevel.account.data.openid.features.fetchuser.datasources.remote.interfaces.OpenIdApi;
import com.calvevel.account.network.bearer.AppAuthBearerInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.idfmconnect.datasource.OpenIdAuthenticator;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The recorded qualifier means one dependency must come from the binding marked
 * ConverterFactoryKotlinJson in CoreApiModule, not from an unqualified binding of the same type.
 * The scope is Singleton, but this class keeps no instance itself.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "fr.galrotec.library.core.api.CoreApiModule.ConverterFactoryKotlinJson"
})
@DaggerGenerated
public final class IdfmConnectModule_Companion_ProvideOpenIdApiFactory implements Factory<OpenIdApi> {
  private final Provider<AppAuthConfig> appAuthConfigProvider;

  // Builders rather than built clients are injected; provideOpenIdApi decides what is added to
  // them, not this class.
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<AppAuthBearerInterceptor> appAuthBearerInterceptorProvider;

  // The authenticator's factory records no scope, so separate calls to get can receive different
  // authenticator instances unless the component shares one.
  private final Provider<OpenIdAuthenticator> openIdAuthenticatorProvider;

  public IdfmConnectModule_Companion_ProvideOpenIdApiFactory(
      Provider<AppAuthConfig> appAuthConfigProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<AppAuthBearerInterceptor> appAuthBearerInterceptorProvider,
      Provider<OpenIdAuthenticator> openIdAuthenticatorProvider) {
    this.appAuthConfigProvider = appAuthConfigProvider;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.appAuthBearerInterceptorProvider = appAuthBearerInterceptorProvider;
    this.openIdAuthenticatorProvider = openIdAuthenticatorProvider;
  }

  @Override
  public OpenIdApi get() {
    // Providers are called in the order listed, config first and authenticator last, and all six
    // are read before the module method runs.
    return provideOpenIdApi(appAuthConfigProvider.get(), okHttpClientBuilderProvider.get(), retrofitBuilderProvider.get(), converterFactoryProvider.get(), appAuthBearerInterceptorProvider.get(), openIdAuthenticatorProvider.get());
  }

  public static IdfmConnectModule_Companion_ProvideOpenIdApiFactory create(
      Provider<AppAuthConfig> appAuthConfigProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<AppAuthBearerInterceptor> appAuthBearerInterceptorProvider,
      Provider<OpenIdAuthenticator> openIdAuthenticatorProvider) {
    return new IdfmConnectModule_Companion_ProvideOpenIdApiFactory(appAuthConfigProvider, okHttpClientBuilderProvider, retrofitBuilderProvider, converterFactoryProvider, appAuthBearerInterceptorProvider, openIdAuthenticatorProvider);
  }

  public static OpenIdApi provideOpenIdApi(AppAuthConfig appAuthConfig,
      OkHttpClient.Builder okHttpClientBuilder, Retrofit.Builder retrofitBuilder,
      Converter.Factory converterFactory,
      AppAuthBearerInterceptor appAuthBearerInterceptor,
      OpenIdAuthenticator openIdAuthenticator) {
    // A null OpenIdApi from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(IdfmConnectModule.Companion.provideOpenIdApi(appAuthConfig, okHttpClientBuilder, retrofitBuilder, converterFactory, appAuthBearerInterceptor, openIdAuthenticator));
  }
}
