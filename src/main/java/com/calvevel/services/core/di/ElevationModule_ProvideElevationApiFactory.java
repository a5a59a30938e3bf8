/*
 * Supplies a FetchElevationApi to the dependency graph by pulling a Retrofit.Builder and a
 * Converter.Factory from two providers and handing both to
 * ElevationModule.INSTANCE.provideElevationApi. The binding records no scope or qualifier, and the
 * factory stores only its providers, so each get() call runs the module method again with freshly
 * resolved arguments.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchelevation.datasource.network.interfaces.FetchElevationApi;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ElevationModule_ProvideElevationApiFactory implements Factory<FetchElevationApi> {
  // Both providers are fixed at construction and queried only inside get(), so resolution waits
  // until an API is actually requested.
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private ElevationModule_ProvideElevationApiFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public FetchElevationApi get() {
    // Java evaluates arguments left to right, so the builder is fetched before the converter
    // factory.
    return provideElevationApi(retrofitBuilderProvider.get(), converterFactoryProvider.get());
  }

  public static ElevationModule_ProvideElevationApiFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new ElevationModule_ProvideElevationApiFactory(retrofitBuilderProvider, converterFactoryProvider);
  }

  public static FetchElevationApi provideElevationApi(Retrofit.Builder retrofitBuilder,
      Converter.Factory converterFactory) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null from this factory.
    return Preconditions.checkNotNullFromProvides(ElevationModule.INSTANCE.provideElevationApi(retrofitBuilder, converterFactory));
  }
}
