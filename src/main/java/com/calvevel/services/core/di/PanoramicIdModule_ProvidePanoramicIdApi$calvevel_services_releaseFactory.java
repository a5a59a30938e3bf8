/*
 * Produces the FetchPanoramicIdApi from a Retrofit.Builder and a Converter.Factory. The two
 * providers are stored when create() runs and are queried only when get() is called, builder
 * first, then converter. The static provide method forwards both to PanoramicIdModule and throws
 * NullPointerException if the module returns null.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchpanoramicid.datasource.network.interfaces.FetchPanoramicIdApi;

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
public final class PanoramicIdModule_ProvidePanoramicIdApi$calvevel_services_releaseFactory implements Factory<FetchPanoramicIdApi> {
  private final Provider<Retrofit.Builder> builderProvider;

  // The converter decides how response bodies become objects. It is resolved on every get(), not
  // once.
  private final Provider<Converter.Factory> converterFactoryProvider;

  private PanoramicIdModule_ProvidePanoramicIdApi$calvevel_services_releaseFactory(
      Provider<Retrofit.Builder> builderProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.builderProvider = builderProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public FetchPanoramicIdApi get() {
    return providePanoramicIdApi$calvevel_services_release(builderProvider.get(), converterFactoryProvider.get());
  }

  public static PanoramicIdModule_ProvidePanoramicIdApi$calvevel_services_releaseFactory create(
      Provider<Retrofit.Builder> builderProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new PanoramicIdModule_ProvidePanoramicIdApi$calvevel_services_releaseFactory(builderProvider, converterFactoryProvider);
  }

  public static FetchPanoramicIdApi providePanoramicIdApi$calvevel_services_release(
      Retrofit.Builder builder, Converter.Factory converterFactory) {
    // Public and static, so it can build the API from arguments the caller already holds, with the
    // same null check as get().
    return Preconditions.checkNotNullFromProvides(PanoramicIdModule.INSTANCE.providePanoramicIdApi$calvevel_services_release(builder, converterFactory));
  }
}
