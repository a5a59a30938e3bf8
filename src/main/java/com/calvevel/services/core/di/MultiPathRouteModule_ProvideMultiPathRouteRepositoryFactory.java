/*
 * Assembles a FetchMultiPathRouteRepository from a network source and a MultiPathRouteDb. get()
 * resolves both providers and hands the results to the static provide method, which calls
 * MultiPathRouteModule and rejects a null repository. The factory stores no result, so each get()
 * call produces whatever the module returns on that call.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchmultipathroute.datasource.network.interfaces.FetchMultiPathRouteNetwork;
import com.calvevel.services.data.fetchmultipathroute.db.interfaces.MultiPathRouteDb;
import com.calvevel.services.domain.fetchmultipathroute.repository.FetchMultiPathRouteRepository;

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
public final class MultiPathRouteModule_ProvideMultiPathRouteRepositoryFactory implements Factory<FetchMultiPathRouteRepository> {
  private final Provider<FetchMultiPathRouteNetwork> networkProvider;

  private final Provider<MultiPathRouteDb> dbProvider;

  private MultiPathRouteModule_ProvideMultiPathRouteRepositoryFactory(
      Provider<FetchMultiPathRouteNetwork> networkProvider, Provider<MultiPathRouteDb> dbProvider) {
    this.networkProvider = networkProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public FetchMultiPathRouteRepository get() {
    // Java evaluates arguments left to right, so the network is resolved before the database. If
    // the network provider throws, the database provider is never called.
    return provideMultiPathRouteRepository(networkProvider.get(), dbProvider.get());
  }

  public static MultiPathRouteModule_ProvideMultiPathRouteRepositoryFactory create(
      Provider<FetchMultiPathRouteNetwork> networkProvider, Provider<MultiPathRouteDb> dbProvider) {
    return new MultiPathRouteModule_ProvideMultiPathRouteRepositoryFactory(networkProvider, dbProvider);
  }

  public static FetchMultiPathRouteRepository provideMultiPathRouteRepository(
      FetchMultiPathRouteNetwork network, MultiPathRouteDb db) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(MultiPathRouteModule.INSTANCE.provideMultiPathRouteRepository(network, db));
  }
}
