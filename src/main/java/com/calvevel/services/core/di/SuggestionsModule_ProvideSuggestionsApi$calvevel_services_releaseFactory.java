/*
 * Builds the FetchSuggestionsApi from a Retrofit.Builder and a Converter.Factory, handing both to
 * SuggestionsModule.INSTANCE. Each get queries both providers, builder first, with no caching, and
 * checks that the module result is not null. The resulting api is the only dependency of the
 * suggestions network factory.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchsuggestions.datasource.network.interfaces.FetchSuggestionsApi;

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
public final class SuggestionsModule_ProvideSuggestionsApi$calvevel_services_releaseFactory implements Factory<FetchSuggestionsApi> {
  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private SuggestionsModule_ProvideSuggestionsApi$calvevel_services_releaseFactory(
      Provider<Retrofit.Builder> builderProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.builderProvider = builderProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public FetchSuggestionsApi get() {
    // Both providers are asked on every call. The argument order, builder then converter factory,
    // must match the static method below.
    return provideSuggestionsApi$calvevel_services_release(builderProvider.get(), converterFactoryProvider.get());
  }

  public static SuggestionsModule_ProvideSuggestionsApi$calvevel_services_releaseFactory create(
      Provider<Retrofit.Builder> builderProvider, Provider<Converter.Factory> converterFactoryProvider) {
    return new SuggestionsModule_ProvideSuggestionsApi$calvevel_services_releaseFactory(builderProvider, converterFactoryProvider);
  }

  public static FetchSuggestionsApi provideSuggestionsApi$calvevel_services_release(Retrofit.Builder builder,
      Converter.Factory converterFactory) {
    // Delegates the whole construction to the module. checkNotNullFromProvides turns a null api
    // into an exception at this point, not a later failure inside the network layer.
    return Preconditions.checkNotNullFromProvides(SuggestionsModule.INSTANCE.provideSuggestionsApi$calvevel_services_release(builder, converterFactory));
  }
}
