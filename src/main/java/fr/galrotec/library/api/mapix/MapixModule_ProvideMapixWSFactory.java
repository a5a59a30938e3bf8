/*
 * Dagger factory for MapixWS that gathers five dependencies and passes them to
 * MapixModule.provideMapixWS. The dependencies are a Retrofit builder, an OkHttp client builder, a
 * Converter.Factory bound under the ConverterFactoryKotlinJson qualifier, a MapixResponseBuilder
 * and a MapixProxyInterceptor. No scope is declared, so each get() resolves all five providers
 * again and asks the module for a fresh MapixWS.
 */
package fr.galrotec.library.api.mapix;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.core.api.CoreApiModule.ConverterFactoryKotlinJson")
@DaggerGenerated
public final class MapixModule_ProvideMapixWSFactory implements Factory<MapixWS> {
  /**
   * The Retrofit and OkHttp builders reach the module unbuilt, so applying the interceptor,
   * converter and client settings and then building them is up to provideMapixWS.
   */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<MapixResponseBuilder> responseBuilderProvider;

  private final Provider<MapixProxyInterceptor> proxyInterceptorProvider;

  public MapixModule_ProvideMapixWSFactory(Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<MapixResponseBuilder> responseBuilderProvider,
      Provider<MapixProxyInterceptor> proxyInterceptorProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.responseBuilderProvider = responseBuilderProvider;
    this.proxyInterceptorProvider = proxyInterceptorProvider;
  }

  @Override
  public MapixWS get() {
    // All five providers are resolved on every call, in the same order as the parameters of
    // provideMapixWS.
    return provideMapixWS(retrofitBuilderProvider.get(), okHttpClientBuilderProvider.get(), converterFactoryProvider.get(), responseBuilderProvider.get(), proxyInterceptorProvider.get());
  }

  public static MapixModule_ProvideMapixWSFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<MapixResponseBuilder> responseBuilderProvider,
      Provider<MapixProxyInterceptor> proxyInterceptorProvider) {
    return new MapixModule_ProvideMapixWSFactory(retrofitBuilderProvider, okHttpClientBuilderProvider, converterFactoryProvider, responseBuilderProvider, proxyInterceptorProvider);
  }

  /**
   * Static path for callers that already hold all five dependencies; it skips the providers
   * entirely.
   */
  public static MapixWS provideMapixWS(Retrofit.Builder retrofitBuilder,
      OkHttpClient.Builder okHttpClientBuilder, Converter.Factory converterFactory,
      MapixResponseBuilder responseBuilder, MapixProxyInterceptor proxyInterceptor) {
    // checkNotNullFromProvides turns a null result from the module into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(MapixModule.INSTANCE.provideMapixWS(retrofitBuilder, okHttpClientBuilder, converterFactory, responseBuilder, proxyInterceptor));
  }
}
