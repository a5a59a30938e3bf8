/*
 * Supplies the Retrofit bound as BffForAccountRetrofit from four inputs: the account OkHttpClient,
 * a Retrofit.Builder, a Kotlin JSON converter factory and the BffEnvConfig. Each get() resolves
 * all four providers and hands them to BffModule's provide method. The returned Retrofit is
 * checked for null before it goes back to the caller.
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
 * The client input is the BffForAccountRegisterOkHttpClient binding, so this Retrofit receives the
 * account client rather than the plain BffOkHttpClient.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "fr.galrotec.library.api.bff.BffForAccountRetrofit",
    "fr.galrotec.library.api.bff.BffForAccountRegisterOkHttpClient",
    "fr.galrotec.library.core.api.CoreApiModule.ConverterFactoryKotlinJson"
})
@DaggerGenerated
public final class BffModule_ProvideBffForAccountRetrofit$api_bff_releaseFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  // Passed to the module together with the builder. The interface exposes the current
  // environment's base URL and api key.
  private final Provider<BffEnvConfig> configProvider;

  private BffModule_ProvideBffForAccountRetrofit$api_bff_releaseFactory(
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
    return provideBffForAccountRetrofit$api_bff_release(okHttpClientProvider.get(), retrofitBuilderProvider.get(), converterFactoryProvider.get(), configProvider.get());
  }

  public static BffModule_ProvideBffForAccountRetrofit$api_bff_releaseFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<BffEnvConfig> configProvider) {
    return new BffModule_ProvideBffForAccountRetrofit$api_bff_releaseFactory(okHttpClientProvider, retrofitBuilderProvider, converterFactoryProvider, configProvider);
  }

  public static Retrofit provideBffForAccountRetrofit$api_bff_release(OkHttpClient okHttpClient,
      Retrofit.Builder retrofitBuilder, Converter.Factory converterFactory,
      BffEnvConfig config) {
    // A null result from the module method raises NullPointerException here rather than being
    // handed to an injection site.
    return Preconditions.checkNotNullFromProvides(BffModule.INSTANCE.provideBffForAccountRetrofit$api_bff_release(okHttpClient, retrofitBuilder, converterFactory, config));
  }
}
