/*
 * Builds the FetchLocationByCoordinatesApi from a Retrofit.Builder and a Converter.Factory taken
 * from two providers, passing both to LocationByCoordinatesModule.INSTANCE. Instances come only
 * from create, and get resolves the providers at call time before delegating to the static provide
 * method. The network factory below takes the resulting api through its apiProvider.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchlocationbycoordinates.datasource.network.interfaces.FetchLocationByCoordinatesApi;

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
public final class LocationByCoordinatesModule_ProvideLocationByCoordinatesApi$calvevel_services_releaseFactory implements Factory<FetchLocationByCoordinatesApi> {
  /**
   * Held unresolved, so the builder is requested only when get runs.
   */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private LocationByCoordinatesModule_ProvideLocationByCoordinatesApi$calvevel_services_releaseFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public FetchLocationByCoordinatesApi get() {
    // Arguments are evaluated left to right, so the builder is fetched before the converter
    // factory. Every call repeats both lookups, because no result is stored.
    return provideLocationByCoordinatesApi$calvevel_services_release(retrofitBuilderProvider.get(), converterFactoryProvider.get());
  }

  public static LocationByCoordinatesModule_ProvideLocationByCoordinatesApi$calvevel_services_releaseFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new LocationByCoordinatesModule_ProvideLocationByCoordinatesApi$calvevel_services_releaseFactory(retrofitBuilderProvider, converterFactoryProvider);
  }

  public static FetchLocationByCoordinatesApi provideLocationByCoordinatesApi$calvevel_services_release(
      Retrofit.Builder retrofitBuilder, Converter.Factory converterFactory) {
    // Throws NullPointerException if the module returns null, so no null api leaves this method.
    return Preconditions.checkNotNullFromProvides(LocationByCoordinatesModule.INSTANCE.provideLocationByCoordinatesApi$calvevel_services_release(retrofitBuilder, converterFactory));
  }
}
