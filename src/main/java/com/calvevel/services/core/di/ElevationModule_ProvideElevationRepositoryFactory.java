/*
 * Builds the FetchElevationRepository binding from a FetchElevationNetwork, the type the elevation
 * network factory produces. get() resolves the network from its provider and delegates to
 * ElevationModule.INSTANCE.provideElevationRepository; with no scope recorded and no field holding
 * the result, the module method runs again on every call.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchelevation.datasource.network.interfaces.FetchElevationNetwork;
import com.calvevel.services.domain.fetchelevation.repository.FetchElevationRepository;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ElevationModule_ProvideElevationRepositoryFactory implements Factory<FetchElevationRepository> {
  // Set once in the private constructor; instances are obtained through create().
  private final Provider<FetchElevationNetwork> fetchElevationNetworkProvider;

  private ElevationModule_ProvideElevationRepositoryFactory(
      Provider<FetchElevationNetwork> fetchElevationNetworkProvider) {
    this.fetchElevationNetworkProvider = fetchElevationNetworkProvider;
  }

  @Override
  public FetchElevationRepository get() {
    return provideElevationRepository(fetchElevationNetworkProvider.get());
  }

  // create() only wraps the provider; no dependency is resolved until get() runs.
  public static ElevationModule_ProvideElevationRepositoryFactory create(
      Provider<FetchElevationNetwork> fetchElevationNetworkProvider) {
    return new ElevationModule_ProvideElevationRepositoryFactory(fetchElevationNetworkProvider);
  }

  public static FetchElevationRepository provideElevationRepository(
      FetchElevationNetwork elevationNetwork) {
    // Rejects a null repository from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ElevationModule.INSTANCE.provideElevationRepository(elevationNetwork));
  }
}
