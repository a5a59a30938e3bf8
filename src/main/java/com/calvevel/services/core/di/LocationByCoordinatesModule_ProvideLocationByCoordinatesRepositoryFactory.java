/*
 * Produces the FetchLocationByCoordinatesRepository, the last step of the coordinates chain, by
 * handing a FetchLocationByCoordinatesNetwork to LocationByCoordinatesModule.INSTANCE. The network
 * is taken from networkProvider only when get runs. Code that already holds a network can call the
 * static method directly.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchlocationbycoordinates.datasource.network.interfaces.FetchLocationByCoordinatesNetwork;
import com.calvevel.services.domain.fetchlocationbycoordinates.repository.FetchLocationByCoordinatesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocationByCoordinatesModule_ProvideLocationByCoordinatesRepositoryFactory implements Factory<FetchLocationByCoordinatesRepository> {
  /**
   * Stored as a provider so that building this factory does not build the network.
   */
  private final Provider<FetchLocationByCoordinatesNetwork> networkProvider;

  private LocationByCoordinatesModule_ProvideLocationByCoordinatesRepositoryFactory(
      Provider<FetchLocationByCoordinatesNetwork> networkProvider) {
    this.networkProvider = networkProvider;
  }

  @Override
  public FetchLocationByCoordinatesRepository get() {
    return provideLocationByCoordinatesRepository(networkProvider.get());
  }

  public static LocationByCoordinatesModule_ProvideLocationByCoordinatesRepositoryFactory create(
      Provider<FetchLocationByCoordinatesNetwork> networkProvider) {
    return new LocationByCoordinatesModule_ProvideLocationByCoordinatesRepositoryFactory(networkProvider);
  }

  public static FetchLocationByCoordinatesRepository provideLocationByCoordinatesRepository(
      FetchLocationByCoordinatesNetwork network) {
    // Fails with NullPointerException if the module yields null; otherwise it returns the module's
    // repository unchanged.
    return Preconditions.checkNotNullFromProvides(LocationByCoordinatesModule.INSTANCE.provideLocationByCoordinatesRepository(network));
  }
}
