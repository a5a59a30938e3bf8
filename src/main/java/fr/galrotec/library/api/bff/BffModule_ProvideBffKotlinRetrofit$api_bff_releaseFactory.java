/*
 * Supplies the Retrofit bound as BffKotlinRetrofit from the BffOkHttpClient client, a
 * Retrofit.Builder, a Kotlin JSON converter factory and the BffEnvConfig. Its inputs and flow
 * match the account Retrofit factory, differing only in which qualified client it receives. get()
 * resolves the four providers and delegates to BffModule's provide method.
 */
package fr.galrotec.library.api.bff;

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
 * Takes the OkHttpClient bound as BffOkHttpClient, the same client the account client is derived
 * from.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "fr.galrotec.library.api.bff.BffKotlinRetrofit",
    "fr.galrotec.library.api.bff.BffOkHttpClient",
    "fr.galrotec.library.core.api.CoreApiModule.ConverterFactoryKotlinJson"
})
@DaggerGenerated
public final class BffModule_ProvideBffKotlinRetrofit$api_bff_releaseFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<BffEnvConfig> configProvider;

  private BffModule_ProvideBffKotlinRetrofit$api_bff_releaseFactory(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<BffEnvConfig> configProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Retrofit get() {
    // Providers are queried left to right in argument order on every call, and this factory caches
    // nothing.
    return provideBffKotlinRetrofit$api_bff_release(okHttpClientProvider.get(), retrofitBuilderProvider.get(), converterFactoryProvider.get(), configProvider.get());
  }

  public static BffModule_ProvideBffKotlinRetrofit$api_bff_releaseFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<BffEnvConfig> configProvider) {
    return new BffModule_ProvideBffKotlinRetrofit$api_bff_releaseFactory(okHttpClientProvider, retrofitBuilderProvider, converterFactoryProvider, configProvider);
  }

  public static Retrofit provideBffKotlinRetrofit$api_bff_release(OkHttpClient okHttpClient,
      Retrofit.Builder retrofitBuilder, Converter.Factory converterFactory,
      BffEnvConfig config) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException at this
    // point.
    return Preconditions.checkNotNullFromProvides(BffModule.INSTANCE.provideBffKotlinRetrofit$api_bff_release(okHttpClient, retrofitBuilder, converterFactory, config));
  }
}
