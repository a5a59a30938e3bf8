/*
 * Provides the FetchMapStylesRepository by handing a FetchMapStylesNetwork to
 * MapStylesModule.INSTANCE, ending the map styles chain. get pulls the network from
 * networkProvider at call time. The static method serves code that already has a network.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchmapstyles.datasource.network.interfaces.FetchMapStylesNetwork;
import com.calvevel.services.domain.fetchmapstyles.repository.FetchMapStylesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MapStylesModule_ProvideMapStylesRepositoryFactory implements Factory<FetchMapStylesRepository> {
  private final Provider<FetchMapStylesNetwork> networkProvider;

  private MapStylesModule_ProvideMapStylesRepositoryFactory(
      Provider<FetchMapStylesNetwork> networkProvider) {
    this.networkProvider = networkProvider;
  }

  @Override
  public FetchMapStylesRepository get() {
    // Resolves the network on every call, so this factory reuses nothing produced earlier.
    return provideMapStylesRepository(networkProvider.get());
  }

  public static MapStylesModule_ProvideMapStylesRepositoryFactory create(
      Provider<FetchMapStylesNetwork> networkProvider) {
    return new MapStylesModule_ProvideMapStylesRepositoryFactory(networkProvider);
  }

  public static FetchMapStylesRepository provideMapStylesRepository(FetchMapStylesNetwork network) {
    // A null module result becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MapStylesModule.INSTANCE.provideMapStylesRepository(network));
  }
}
