/*
 * Builds VehicleForHireRideCompletedViewModel instances from a RideUpdateRepository and a
 * PriceDetailUiModelFactory. The two Providers are stored at construction. get() resolves both and
 * forwards them to newInstance, which invokes the view model constructor. create() is the static
 * way to obtain the factory from the providers.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.maas.data.vehicleforhire.domain.repository.RideUpdateRepository;
import fr.galrotec.library.maas.ui.factory.PriceDetailUiModelFactory;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VehicleForHireRideCompletedViewModel_Factory implements Factory<VehicleForHireRideCompletedViewModel> {
  /**
   * This provider is held rather than resolved at once, so the repository is only requested when a
   * view model is actually built.
   */
  private final Provider<RideUpdateRepository> rideUpdateRepositoryProvider;

  private final Provider<PriceDetailUiModelFactory> priceDetailUiModelFactoryProvider;

  public VehicleForHireRideCompletedViewModel_Factory(
      Provider<RideUpdateRepository> rideUpdateRepositoryProvider,
      Provider<PriceDetailUiModelFactory> priceDetailUiModelFactoryProvider) {
    this.rideUpdateRepositoryProvider = rideUpdateRepositoryProvider;
    this.priceDetailUiModelFactoryProvider = priceDetailUiModelFactoryProvider;
  }

  @Override
  public VehicleForHireRideCompletedViewModel get() {
    // The repository is resolved before the price detail factory. Each call yields a new view
    // model, while sharing of the repository depends on its binding's scope.
    return newInstance(rideUpdateRepositoryProvider.get(), priceDetailUiModelFactoryProvider.get());
  }

  public static VehicleForHireRideCompletedViewModel_Factory create(
      Provider<RideUpdateRepository> rideUpdateRepositoryProvider,
      Provider<PriceDetailUiModelFactory> priceDetailUiModelFactoryProvider) {
    return new VehicleForHireRideCompletedViewModel_Factory(rideUpdateRepositoryProvider, priceDetailUiModelFactoryProvider);
  }

  /**
   * Works with concrete objects and bypasses the providers entirely. The argument order follows
   * the view model constructor.
   */
  public static VehicleForHireRideCompletedViewModel newInstance(
      RideUpdateRepository rideUpdateRepository,
      PriceDetailUiModelFactory priceDetailUiModelFactory) {
    return new VehicleForHireRideCompletedViewModel(rideUpdateRepository, priceDetailUiModelFactory);
  }
}
