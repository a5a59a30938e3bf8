/*
 * Builds VehicleForHireRideViewModel instances for dependency injection. The constructor stores
 * three providers. Each get() asks every provider for a value, in the order coroutine context,
 * ride update repository, tracker, and hands them to newInstance, which calls the view model
 * constructor. The static create wires up the providers, while newInstance lets a caller build a
 * view model directly from ready-made dependencies.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.maas.vehicleforhire.ride.tracker.VehicleForHireRideTracker;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.maas.data.vehicleforhire.domain.repository.RideUpdateRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VehicleForHireRideViewModel_Factory implements Factory<VehicleForHireRideViewModel> {
  /**
   * Supplies the CoroutineContextProvider passed first to the view model constructor.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<RideUpdateRepository> rideUpdateRepositoryProvider;

  private final Provider<VehicleForHireRideTracker> trackerProvider;

  public VehicleForHireRideViewModel_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<RideUpdateRepository> rideUpdateRepositoryProvider,
      Provider<VehicleForHireRideTracker> trackerProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.rideUpdateRepositoryProvider = rideUpdateRepositoryProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public VehicleForHireRideViewModel get() {
    // The providers are resolved again on every call, so whether two view models share
    // dependencies depends on how those providers are scoped.
    return newInstance(coroutineContextProvider.get(), rideUpdateRepositoryProvider.get(), trackerProvider.get());
  }

  /**
   * Stores the providers without resolving them; nothing is created until get() runs.
   */
  public static VehicleForHireRideViewModel_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<RideUpdateRepository> rideUpdateRepositoryProvider,
      Provider<VehicleForHireRideTracker> trackerProvider) {
    return new VehicleForHireRideViewModel_Factory(coroutineContextProvider, rideUpdateRepositoryProvider, trackerProvider);
  }

  /**
   * Calls the constructor directly, without checks, so any null argument reaches the view model as
   * is.
   */
  public static VehicleForHireRideViewModel newInstance(CoroutineContextProvider coroutineContextProvider,
      RideUpdateRepository rideUpdateRepository, VehicleForHireRideTracker tracker) {
    return new VehicleForHireRideViewModel(coroutineContextProvider, rideUpdateRepository, tracker);
  }
}
