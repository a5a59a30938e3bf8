/*
 * Builds the BonjourAppAuth OpenIdApi, which the OpenIdNetwork factory wraps, from six inputs: the
 * auth configuration, the OkHttp and Retrofit builders, a converter factory, and the bearer
 * interceptor and authenticator that this package derives from the AuthenticationService. get()
 * resolves all six from their providers and passes them to the module companion's provideOpenIdApi
 * method, which turns them into the API object. The result is null-checked before it is returned.
 */
package fr.galrotec.data.connect.di;

import com.calvevel.account.data.openid.features.fetchuser.datasources.remote.interfaces.OpenIdApi;
import com.calvevel.account.network.bearer.AppAuthAuthenticator;
import com.calvevel.account.network.bearer.AppAuthBearerInterceptor;
import com.calvevel.account.repository.authentication.AuthConfigurationProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The Singleton scope metadata tells the owning component to hold one OpenIdApi. This class caches
 * nothing, so calling get() directly runs the whole build again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "fr.galrotec.domain.authentication.annotations.BonjourAppAuth",
    "fr.galrotec.library.core.api.CoreApiModule.ConverterFactoryKotlinJson"
})
@DaggerGenerated
public final class BonjourConnectModule_Companion_ProvideOpenIdApi$authentication_releaseFactory implements Factory<OpenIdApi> {
  private final Provider<AuthConfigurationProvider> authConfigurationProvider;

  // The builders are mutable objects, and each get() uses whatever instances the providers return
  // at that moment.
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<AppAuthBearerInterceptor> appAuthBearerInterceptorProvider;

  private final Provider<AppAuthAuthenticator> appAuthAuthenticatorProvider;

  // The constructor is private; create() is the entry point, and it only stores the six providers
  // without resolving any of them.
  private BonjourConnectModule_Companion_ProvideOpenIdApi$authentication_releaseFactory(
      Provider<AuthConfigurationProvider> authConfigurationProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<AppAuthBearerInterceptor> appAuthBearerInterceptorProvider,
      Provider<AppAuthAuthenticator> appAuthAuthenticatorProvider) {
    this.authConfigurationProvider = authConfigurationProvider;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.appAuthBearerInterceptorProvider = appAuthBearerInterceptorProvider;
    this.appAuthAuthenticatorProvider = appAuthAuthenticatorProvider;
  }

  @Override
  public OpenIdApi get() {
    // Arguments are resolved left to right, so a failure in an early provider, such as the
    // configuration, stops the later ones from being requested.
    return provideOpenIdApi$authentication_release(authConfigurationProvider.get(), okHttpClientBuilderProvider.get(), retrofitBuilderProvider.get(), converterFactoryProvider.get(), appAuthBearerInterceptorProvider.get(), appAuthAuthenticatorProvider.get());
  }

  public static BonjourConnectModule_Companion_ProvideOpenIdApi$authentication_releaseFactory create(
      Provider<AuthConfigurationProvider> authConfigurationProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<AppAuthBearerInterceptor> appAuthBearerInterceptorProvider,
      Provider<AppAuthAuthenticator> appAuthAuthenticatorProvider) {
    return new BonjourConnectModule_Companion_ProvideOpenIdApi$authentication_releaseFactory(authConfigurationProvider, okHttpClientBuilderProvider, retrofitBuilderProvider, converterFactoryProvider, appAuthBearerInterceptorProvider, appAuthAuthenticatorProvider);
  }

  // Callers that already hold all six objects can build the API through this static method without
  // going through providers.
  public static OpenIdApi provideOpenIdApi$authentication_release(
      AuthConfigurationProvider authConfigurationProvider,
      OkHttpClient.Builder okHttpClientBuilder, Retrofit.Builder retrofitBuilder,
      Converter.Factory converterFactory, AppAuthBearerInterceptor appAuthBearerInterceptor,
      AppAuthAuthenticator appAuthAuthenticator) {
    // A null API from the module method makes checkNotNullFromProvides throw a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(BonjourConnectModule.Companion.provideOpenIdApi$authentication_release(authConfigurationProvider, okHttpClientBuilder, retrofitBuilder, converterFactory, appAuthBearerInterceptor, appAuthAuthenticator));
  }
}
