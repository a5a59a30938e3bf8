/*
 * Creates the FetchMultiPathTransportApi from a Retrofit.Builder and a Converter.Factory. get()
 * takes one value from each provider, builder first, and passes both to MultiPathTransportModule
 * through the static provide method, which turns a null result into a NullPointerException. The
 * module, not this factory, decides how the builder and converter are combined into the API.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchmultipathtransport.datasource.network.interfaces.FetchMultiPathTransportApi;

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
public final class MultiPathTransportModule_ProvideMultiPathTransportApi$calvevel_services_releaseFactory implements Factory<FetchMultiPathTransportApi> {
  // Each get() call asks this provider again. Whether that yields a fresh builder or a shared one
  // depends on the binding behind it.
  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private MultiPathTransportModule_ProvideMultiPathTransportApi$calvevel_services_releaseFactory(
      Provider<Retrofit.Builder> builderProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.builderProvider = builderProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public FetchMultiPathTransportApi get() {
    // No caching: repeated get() calls go back to the module each time.
    return provideMultiPathTransportApi$calvevel_services_release(builderProvider.get(), converterFactoryProvider.get());
  }

  public static MultiPathTransportModule_ProvideMultiPathTransportApi$calvevel_services_releaseFactory create(
      Provider<Retrofit.Builder> builderProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new MultiPathTransportModule_ProvideMultiPathTransportApi$calvevel_services_releaseFactory(builderProvider, converterFactoryProvider);
  }

  public static FetchMultiPathTransportApi provideMultiPathTransportApi$calvevel_services_release(
      Retrofit.Builder builder, Converter.Factory converterFactory) {
    return Preconditions.checkNotNullFromProvides(MultiPathTransportModule.INSTANCE.provideMultiPathTransportApi$calvevel_services_release(builder, converterFactory));
  }
}
