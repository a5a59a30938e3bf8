/*
 * Supplies FetchMultiPathTransportRepository objects built from a FetchMultiPathTransportNetwork,
 * its only input. get() resolves the network provider and passes the result to the static provide
 * method, which calls MultiPathTransportModule and rejects null.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchmultipathtransport.datasource.network.interfaces.FetchMultiPathTransportNetwork;
import com.calvevel.services.domain.fetchmultipathtransport.repository.FetchMultiPathTransportRepository;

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
public final class MultiPathTransportModule_ProvideMultiPathTransportRepositoryFactory implements Factory<FetchMultiPathTransportRepository> {
  private final Provider<FetchMultiPathTransportNetwork> networkProvider;

  private MultiPathTransportModule_ProvideMultiPathTransportRepositoryFactory(
      Provider<FetchMultiPathTransportNetwork> networkProvider) {
    this.networkProvider = networkProvider;
  }

  @Override
  public FetchMultiPathTransportRepository get() {
    // Every call resolves the network again and makes a fresh call into the module. The factory
    // stores nothing.
    return provideMultiPathTransportRepository(networkProvider.get());
  }

  public static MultiPathTransportModule_ProvideMultiPathTransportRepositoryFactory create(
      Provider<FetchMultiPathTransportNetwork> networkProvider) {
    return new MultiPathTransportModule_ProvideMultiPathTransportRepositoryFactory(networkProvider);
  }

  public static FetchMultiPathTransportRepository provideMultiPathTransportRepository(
      FetchMultiPathTransportNetwork network) {
    // Can be called with a network already in hand. A null module result raises
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(MultiPathTransportModule.INSTANCE.provideMultiPathTransportRepository(network));
  }
}
