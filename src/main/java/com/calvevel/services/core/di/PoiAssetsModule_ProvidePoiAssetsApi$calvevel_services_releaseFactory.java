/*
 * Creates the FetchPOIsAssetsApi from a Retrofit.Builder and a Converter.Factory. get() resolves
 * the builder first and the converter second, then passes both to the static provide method. That
 * method calls PoiAssetsModule and rejects a null API with NullPointerException. The factory keeps
 * only the two providers, never a built API.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchpoiassets.datasource.network.interfaces.FetchPOIsAssetsApi;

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
    "rawtypes"
})
public final class PoiAssetsModule_ProvidePoiAssetsApi$calvevel_services_releaseFactory implements Factory<FetchPOIsAssetsApi> {
  // Whether a fresh builder or a shared one comes back depends on the binding behind this
  // provider.
  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private PoiAssetsModule_ProvidePoiAssetsApi$calvevel_services_releaseFactory(
      Provider<Retrofit.Builder> builderProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.builderProvider = builderProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public FetchPOIsAssetsApi get() {
    return providePoiAssetsApi$calvevel_services_release(builderProvider.get(), converterFactoryProvider.get());
  }

  // Each call returns a new factory around the given providers.
  public static PoiAssetsModule_ProvidePoiAssetsApi$calvevel_services_releaseFactory create(
      Provider<Retrofit.Builder> builderProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new PoiAssetsModule_ProvidePoiAssetsApi$calvevel_services_releaseFactory(builderProvider, converterFactoryProvider);
  }

  public static FetchPOIsAssetsApi providePoiAssetsApi$calvevel_services_release(
      Retrofit.Builder builder, Converter.Factory converterFactory) {
    // Same path as get(), but with arguments the caller already holds.
    return Preconditions.checkNotNullFromProvides(PoiAssetsModule.INSTANCE.providePoiAssetsApi$calvevel_services_release(builder, converterFactory));
  }
}
