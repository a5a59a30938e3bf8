/*
 * Builds DriverCancelViewModel instances for Dagger. The constructor stores a provider for the
 * ride tracker, and each get() asks that provider for a tracker and passes it to newInstance,
 * which calls the view model constructor.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.maas.vehicleforhire.ride.tracker.VehicleForHireRideTracker;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DriverCancelViewModel_Factory implements Factory<DriverCancelViewModel> {
  private final Provider<VehicleForHireRideTracker> trackerProvider;

  public DriverCancelViewModel_Factory(Provider<VehicleForHireRideTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public DriverCancelViewModel get() {
    // Every call returns a new view model. Whether the tracker inside is shared between view
    // models depends on how its provider is scoped.
    return newInstance(trackerProvider.get());
  }

  public static DriverCancelViewModel_Factory create(
      Provider<VehicleForHireRideTracker> trackerProvider) {
    return new DriverCancelViewModel_Factory(trackerProvider);
  }

  /**
   * Takes a concrete tracker instead of a provider, so a view model can be built without the
   * dependency graph.
   */
  public static DriverCancelViewModel newInstance(VehicleForHireRideTracker tracker) {
    return new DriverCancelViewModel(tracker);
  }
}
