/*
 * Sets the network manager, ride tracker and navigation manager fields of a
 * VehicleForHireRideCompletedFragment. Each field has its own Provider held by the injector;
 * injectMembers draws one value from each and passes it to a static setter that assigns the field,
 * so the field must be accessible from this package. The setters also work alone when the values
 * are already resolved.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.maas.vehicleforhire.ride.tracker.VehicleForHireRideTracker;
import fr.galrotec.library.core.manager.NetworkManager;
import fr.galrotec.library.navigation.NavigationManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class VehicleForHireRideCompletedFragment_MembersInjector implements MembersInjector<VehicleForHireRideCompletedFragment> {
  private final Provider<NetworkManager> networkManagerProvider;

  /**
   * Whether this fragment gets the same tracker as other screens depends on the scope of the
   * tracker's binding, since the tracker factory's get() builds a new one each time.
   */
  private final Provider<VehicleForHireRideTracker> rideTrackerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  public VehicleForHireRideCompletedFragment_MembersInjector(
      Provider<NetworkManager> networkManagerProvider,
      Provider<VehicleForHireRideTracker> rideTrackerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.rideTrackerProvider = rideTrackerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static MembersInjector<VehicleForHireRideCompletedFragment> create(
      Provider<NetworkManager> networkManagerProvider,
      Provider<VehicleForHireRideTracker> rideTrackerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    // Returns a new injector per call, typed as MembersInjector.
    return new VehicleForHireRideCompletedFragment_MembersInjector(networkManagerProvider, rideTrackerProvider, navigationManagerProvider);
  }

  @Override
  public void injectMembers(VehicleForHireRideCompletedFragment instance) {
    // Order is network manager, ride tracker, navigation manager; a provider that throws stops the
    // sequence and leaves the later fields unassigned by this call.
    injectNetworkManager(instance, networkManagerProvider.get());
    injectRideTracker(instance, rideTrackerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.vehicleforhire.ride.ui.VehicleForHireRideCompletedFragment.navigationManager")
  public static void injectNavigationManager(VehicleForHireRideCompletedFragment instance,
      NavigationManager navigationManager) {
    // Plain assignment with no null check; it replaces whatever the field held, so calling a
    // setter twice keeps only the last value.
    instance.navigationManager = navigationManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.vehicleforhire.ride.ui.VehicleForHireRideCompletedFragment.networkManager")
  public static void injectNetworkManager(VehicleForHireRideCompletedFragment instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.vehicleforhire.ride.ui.VehicleForHireRideCompletedFragment.rideTracker")
  public static void injectRideTracker(VehicleForHireRideCompletedFragment instance,
      VehicleForHireRideTracker rideTracker) {
    instance.rideTracker = rideTracker;
  }
}
