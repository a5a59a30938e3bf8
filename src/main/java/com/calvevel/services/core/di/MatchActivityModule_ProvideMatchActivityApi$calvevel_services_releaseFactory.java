/*
 * Creates the FetchMatchActivityApi from a Retrofit.Builder and a Converter.Factory via
 * MatchActivityModule.INSTANCE. Instances come only from create, which just records the two
 * providers. get resolves both on demand and calls the static provide method. The api it returns
 * is the input of the match activity network factory.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchmatchactivity.datasource.network.interfaces.FetchMatchActivityApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Converter;
import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MatchActivityModule_ProvideMatchActivityApi$calvevel_services_releaseFactory implements Factory<FetchMatchActivityApi> {
  /**
   * Neither provider is called when the factory is built; both wait for get.
   */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private MatchActivityModule_ProvideMatchActivityApi$calvevel_services_releaseFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public FetchMatchActivityApi get() {
    // Following Java's argument order, the builder is fetched before the converter factory. Every
    // call repeats both fetches and the module call.
    return provideMatchActivityApi$calvevel_services_release(retrofitBuilderProvider.get(), converterFactoryProvider.get());
  }

  public static MatchActivityModule_ProvideMatchActivityApi$calvevel_services_releaseFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new MatchActivityModule_ProvideMatchActivityApi$calvevel_services_releaseFactory(retrofitBuilderProvider, converterFactoryProvider);
  }

  public static FetchMatchActivityApi provideMatchActivityApi$calvevel_services_release(
      Retrofit.Builder retrofitBuilder, Converter.Factory converterFactory) {
    // checkNotNullFromProvides throws NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(MatchActivityModule.INSTANCE.provideMatchActivityApi$calvevel_services_release(retrofitBuilder, converterFactory));
  }
}
