/*
 * Turns a FetchMultiPathTransportApi into a FetchMultiPathTransportNetwork. The API provider is
 * stored at create() time and is queried only inside get(). The result goes through the static
 * provide method to MultiPathTransportModule, and a null from the module fails with
 * NullPointerException.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchmultipathtransport.datasource.network.interfaces.FetchMultiPathTransportApi;
import com.calvevel.services.data.fetchmultipathtransport.datasource.network.interfaces.FetchMultiPathTransportNetwork;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MultiPathTransportModule_ProvideMultiPathTransportNetwork$calvevel_services_releaseFactory implements Factory<FetchMultiPathTransportNetwork> {
  private final Provider<FetchMultiPathTransportApi> apiProvider;

  private MultiPathTransportModule_ProvideMultiPathTransportNetwork$calvevel_services_releaseFactory(
      Provider<FetchMultiPathTransportApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FetchMultiPathTransportNetwork get() {
    // The API is resolved on each call, so this factory holds no API object between calls.
    return provideMultiPathTransportNetwork$calvevel_services_release(apiProvider.get());
  }

  public static MultiPathTransportModule_ProvideMultiPathTransportNetwork$calvevel_services_releaseFactory create(
      Provider<FetchMultiPathTransportApi> apiProvider) {
    // The constructor is private, so this is the only way to build the factory. Each call builds a
    // new one around the given provider.
    return new MultiPathTransportModule_ProvideMultiPathTransportNetwork$calvevel_services_releaseFactory(apiProvider);
  }

  public static FetchMultiPathTransportNetwork provideMultiPathTransportNetwork$calvevel_services_release(
      FetchMultiPathTransportApi api) {
    return Preconditions.checkNotNullFromProvides(MultiPathTransportModule.INSTANCE.provideMultiPathTransportNetwork$calvevel_services_release(api));
  }
}
