/*
 * Assembles the FetchMapStylesApi by giving a Retrofit.Builder and a Converter.Factory to
 * MapStylesModule.INSTANCE. create is the only way in and only stores the two providers. get
 * resolves them at call time and goes through the static provide method. The map styles network
 * factory below takes the result as its api.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchmapstyles.datasource.network.interfaces.FetchMapStylesApi;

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
public final class MapStylesModule_ProvideMapStylesApi$calvevel_services_releaseFactory implements Factory<FetchMapStylesApi> {
  /**
   * Kept as a provider so the builder is requested only when an api is wanted.
   */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private MapStylesModule_ProvideMapStylesApi$calvevel_services_releaseFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public FetchMapStylesApi get() {
    // Left-to-right evaluation fetches the builder first and then the converter factory, and both
    // are fetched again on each call.
    return provideMapStylesApi$calvevel_services_release(retrofitBuilderProvider.get(), converterFactoryProvider.get());
  }

  public static MapStylesModule_ProvideMapStylesApi$calvevel_services_releaseFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new MapStylesModule_ProvideMapStylesApi$calvevel_services_releaseFactory(retrofitBuilderProvider, converterFactoryProvider);
  }

  public static FetchMapStylesApi provideMapStylesApi$calvevel_services_release(
      Retrofit.Builder retrofitBuilder, Converter.Factory converterFactory) {
    // Rejects a null module result with NullPointerException.
    return Preconditions.checkNotNullFromProvides(MapStylesModule.INSTANCE.provideMapStylesApi$calvevel_services_release(retrofitBuilder, converterFactory));
  }
}
