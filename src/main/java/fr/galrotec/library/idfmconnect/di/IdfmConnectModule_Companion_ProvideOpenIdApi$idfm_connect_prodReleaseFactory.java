/*
 * Builds the OpenIdApi for the IdfmAppAuth flow by passing six inputs to
 * IdfmConnectModule.Companion.provideOpenIdApi$idfm_connect_prodRelease: an auth configuration,
 * OkHttp and Retrofit builders, a converter factory qualified as ConverterFactoryKotlinJson, a
 * bearer interceptor and an authenticator. The module method, not this class, assembles those
 * pieces into the HTTP client. The resulting OpenIdApi is the only input of the OpenIdNetwork
 * factory in this package.
 */
package fr.galrotec.library.idfmconnect.di;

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
 * The Singleton scope is only recorded here. This class keeps no instance, so each get() call
 * invokes the module method again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth",
    "fr.galrotec.library.core.api.CoreApiModule.ConverterFactoryKotlinJson"
})
@DaggerGenerated
public final class IdfmConnectModule_Companion_ProvideOpenIdApi$idfm_connect_prodReleaseFactory implements Factory<OpenIdApi> {
  private final Provider<AuthConfigurationProvider> authConfigurationProvider;

  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  // Holds the converter factory bound under the ConverterFactoryKotlinJson qualifier listed in
  // QualifierMetadata, which is separate from any unqualified Converter.Factory binding.
  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<AppAuthBearerInterceptor> bearerInterceptorProvider;

  private final Provider<AppAuthAuthenticator> authenticatorProvider;

  // The constructor is private, so instances come only from create(). The six providers are stored
  // unchecked and are first dereferenced in get().
  private IdfmConnectModule_Companion_ProvideOpenIdApi$idfm_connect_prodReleaseFactory(
      Provider<AuthConfigurationProvider> authConfigurationProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<AppAuthBearerInterceptor> bearerInterceptorProvider,
      Provider<AppAuthAuthenticator> authenticatorProvider) {
    this.authConfigurationProvider = authConfigurationProvider;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.bearerInterceptorProvider = bearerInterceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public OpenIdApi get() {
    // Calls every provider in declared order on each invocation and then delegates. An exception
    // from any provider propagates before the module method runs.
    return provideOpenIdApi$idfm_connect_prodRelease(authConfigurationProvider.get(), okHttpClientBuilderProvider.get(), retrofitBuilderProvider.get(), converterFactoryProvider.get(), bearerInterceptorProvider.get(), authenticatorProvider.get());
  }

  public static IdfmConnectModule_Companion_ProvideOpenIdApi$idfm_connect_prodReleaseFactory create(
      Provider<AuthConfigurationProvider> authConfigurationProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<AppAuthBearerInterceptor> bearerInterceptorProvider,
      Provider<AppAuthAuthenticator> authenticatorProvider) {
    return new IdfmConnectModule_Companion_ProvideOpenIdApi$idfm_connect_prodReleaseFactory(authConfigurationProvider, okHttpClientBuilderProvider, retrofitBuilderProvider, converterFactoryProvider, bearerInterceptorProvider, authenticatorProvider);
  }

  public static OpenIdApi provideOpenIdApi$idfm_connect_prodRelease(
      AuthConfigurationProvider authConfigurationProvider, OkHttpClient.Builder okHttpClientBuilder,
      Retrofit.Builder retrofitBuilder, Converter.Factory converterFactory,
      AppAuthBearerInterceptor bearerInterceptor, AppAuthAuthenticator authenticator) {
    // Delegates to the module and rejects a null result with a NullPointerException through
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(IdfmConnectModule.Companion.provideOpenIdApi$idfm_connect_prodRelease(authConfigurationProvider, okHttpClientBuilder, retrofitBuilder, converterFactory, bearerInterceptor, authenticator));
  }
}
