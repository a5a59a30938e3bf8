/*
 * Produces the FetchRubricColorsApi from two injected dependencies, a Retrofit.Builder and a
 * Converter.Factory, which are passed unchanged to RubricColorsModule.INSTANCE. Each get call
 * queries both providers, builder first, and returns the module result after a non-null check. The
 * api built here is what the rubric-colors network factory takes as its only input.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchrubriccolors.datasource.network.interfaces.FetchRubricColorsApi;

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
public final class RubricColorsModule_ProvideRubricColorsApi$calvevel_services_releaseFactory implements Factory<FetchRubricColorsApi> {
  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private RubricColorsModule_ProvideRubricColorsApi$calvevel_services_releaseFactory(
      Provider<Retrofit.Builder> builderProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.builderProvider = builderProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public FetchRubricColorsApi get() {
    // Argument order must match the module signature, builder first and converter factory second.
    // Both providers are queried on every call.
    return provideRubricColorsApi$calvevel_services_release(builderProvider.get(), converterFactoryProvider.get());
  }

  public static RubricColorsModule_ProvideRubricColorsApi$calvevel_services_releaseFactory create(
      Provider<Retrofit.Builder> builderProvider, Provider<Converter.Factory> converterFactoryProvider) {
    return new RubricColorsModule_ProvideRubricColorsApi$calvevel_services_releaseFactory(builderProvider, converterFactoryProvider);
  }

  public static FetchRubricColorsApi provideRubricColorsApi$calvevel_services_release(
      Retrofit.Builder builder, Converter.Factory converterFactory) {
    // The builder and converter factory go through exactly as received. If the module returns a
    // null api, an exception is thrown here rather than handing null to the network factory.
    return Preconditions.checkNotNullFromProvides(RubricColorsModule.INSTANCE.provideRubricColorsApi$calvevel_services_release(builder, converterFactory));
  }
}
