/*
 * Supplies a FetchInventoryApi by taking a Retrofit.Builder and a Converter.Factory from two
 * providers and passing both to
 * InventoryModule.INSTANCE.provideInventoryApi$calvevel_services_release. It produces the type the
 * inventory network factory depends on. With no scope recorded and only the providers stored, each
 * get() call resolves both inputs and runs the module method again.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchinventory.datasource.network.interfaces.FetchInventoryApi;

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
public final class InventoryModule_ProvideInventoryApi$calvevel_services_releaseFactory implements Factory<FetchInventoryApi> {
  // Kept as providers so resolution waits until get() is called.
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private InventoryModule_ProvideInventoryApi$calvevel_services_releaseFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public FetchInventoryApi get() {
    // The builder is obtained before the converter factory, per Java's left-to-right argument
    // evaluation.
    return provideInventoryApi$calvevel_services_release(retrofitBuilderProvider.get(), converterFactoryProvider.get());
  }

  // Only wraps the two providers; nothing is resolved until get().
  public static InventoryModule_ProvideInventoryApi$calvevel_services_releaseFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new InventoryModule_ProvideInventoryApi$calvevel_services_releaseFactory(retrofitBuilderProvider, converterFactoryProvider);
  }

  public static FetchInventoryApi provideInventoryApi$calvevel_services_release(
      Retrofit.Builder retrofitBuilder, Converter.Factory converterFactory) {
    // A null API from the module ends in a NullPointerException.
    return Preconditions.checkNotNullFromProvides(InventoryModule.INSTANCE.provideInventoryApi$calvevel_services_release(retrofitBuilder, converterFactory));
  }
}
