/*
 * Supplies a FetchElevationApi for dependency injection by taking a Retrofit.Builder and a
 * Converter.Factory from two providers and passing them to ElevationModule.INSTANCE. The static
 * create method builds the factory from the providers, and get() resolves both providers and hands
 * their values to the static provide method, which delegates to the module and rejects a null
 * result.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchelevation.datasource.network.interfaces.FetchElevationApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Converter;
import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ElevationModule_ProvideElevationApi$calvevel_services_releaseFactory implements Factory<FetchElevationApi> {
  /**
   * Resolved again on every get(); this class keeps no instance of its own.
   */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  public ElevationModule_ProvideElevationApi$calvevel_services_releaseFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public FetchElevationApi get() {
    // Both providers are asked for a value on each call, so any reuse depends on how those
    // providers are scoped.
    return provideElevationApi$calvevel_services_release(retrofitBuilderProvider.get(), converterFactoryProvider.get());
  }

  public static ElevationModule_ProvideElevationApi$calvevel_services_releaseFactory create(
      javax.inject.Provider<Retrofit.Builder> retrofitBuilderProvider,
      javax.inject.Provider<Converter.Factory> converterFactoryProvider) {
    return new ElevationModule_ProvideElevationApi$calvevel_services_releaseFactory(retrofitBuilderProvider, converterFactoryProvider);
  }

  public static FetchElevationApi provideElevationApi$calvevel_services_release(
      Retrofit.Builder retrofitBuilder, Converter.Factory converterFactory) {
    // If the module method returns null, checkNotNullFromProvides throws instead of returning it.
    return Preconditions.checkNotNullFromProvides(ElevationModule.INSTANCE.provideElevationApi$calvevel_services_release(retrofitBuilder, converterFactory));
  }
}
