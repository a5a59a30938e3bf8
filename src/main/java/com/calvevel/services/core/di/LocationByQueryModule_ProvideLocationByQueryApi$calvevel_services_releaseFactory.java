/*
 * Creates the FetchLocationByQueryApi by combining a Retrofit.Builder and a Converter.Factory
 * through LocationByQueryModule.INSTANCE. The private constructor forces use of create, which only
 * stores the two providers. Nothing is resolved until get, which fetches both and calls the static
 * provide method. The api produced here is what the query network factory receives.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchlocationbyquery.datasource.network.interfaces.FetchLocationByQueryApi;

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
public final class LocationByQueryModule_ProvideLocationByQueryApi$calvevel_services_releaseFactory implements Factory<FetchLocationByQueryApi> {
  /**
   * Both providers are kept unresolved until get, so constructing the factory touches neither.
   */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private LocationByQueryModule_ProvideLocationByQueryApi$calvevel_services_releaseFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public FetchLocationByQueryApi get() {
    // By Java's left-to-right argument order, the builder is obtained before the converter
    // factory, and both are fetched again on each call.
    return provideLocationByQueryApi$calvevel_services_release(retrofitBuilderProvider.get(), converterFactoryProvider.get());
  }

  public static LocationByQueryModule_ProvideLocationByQueryApi$calvevel_services_releaseFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new LocationByQueryModule_ProvideLocationByQueryApi$calvevel_services_releaseFactory(retrofitBuilderProvider, converterFactoryProvider);
  }

  public static FetchLocationByQueryApi provideLocationByQueryApi$calvevel_services_release(
      Retrofit.Builder retrofitBuilder, Converter.Factory converterFactory) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(LocationByQueryModule.INSTANCE.provideLocationByQueryApi$calvevel_services_release(retrofitBuilder, converterFactory));
  }
}
